/*
 * Keeps the shown result in Compose state and passes each button press to a subclass hook together
 * with that result.
 */
package com.fendavo.sdk.presentation.util.result

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * Base of the result screens. initState builds the layout for a result; the buttons send
 * ResultAction, which is routed with the shown result to processPosClick or processNegClick.
 */
abstract class ResultViewModel : ViewModel() {

    /**
     * Backed by mutableStateOf, so composables that read state recompose when setState replaces
     * it.
     */
    private var screenState: ResultScreenState? by mutableStateOf(null)

    /** The shown result and its layout; null until initState has run. */
    val state: ResultScreenState? get() = screenState

    /**
     * The only writer of screenState, so state becomes non-null only after a subclass calls it.
     */
    protected fun setState(state: ResultScreenState) {
        screenState = state
    }

    /**
     * Before any state is stored, both hooks receive null, so subclasses must accept a null
     * result.
     */
    fun submitAction(action: ResultAction) {
        when (action) {
            ResultAction.OnPosAction -> processPosClick(state?.viewResult)
            ResultAction.OnNegAction -> processNegClick(state?.viewResult)
        }
    }

    abstract fun initState(result: ViewResult)

    abstract fun processPosClick(viewResult: ViewResult?)

    abstract fun processNegClick(viewResult: ViewResult?)
}
