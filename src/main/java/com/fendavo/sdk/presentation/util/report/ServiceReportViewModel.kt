/*
 * Keeps the report form in one Compose state value that each action replaces with a copy, and
 * sends it through CreateServiceReportUseCase. Attachments and extensions are parallel lists
 * indexed by slot, so a slot keeps its place when cleared. Each Loading, Success or Error the
 * request emits is handed to the subclass hooks, with dismissLoading always run before an outcome
 * handler.
 */
package com.fendavo.sdk.presentation.util.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.home.CreateServiceReportUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.ui.until.component.TokenType
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

/**
 * Holds the service report form and submits it. Subclasses decide where back, success and failure
 * lead, and how loading is shown.
 */
abstract class ServiceReportViewModel : ViewModel() {

    private val createServiceReportUseCase = CreateServiceReportUseCase()

    /**
     * Replacing the whole value recomposes readers; the private setter leaves submitAction and the
     * success hook as the only writers.
     */
    var state by mutableStateOf(ServiceReportViewState())
        private set

    fun submitAction(action: ServiceReportAction) {
        // For Update, a null field keeps the current value, so Update(email = "x") changes only
        // the e-mail and no field can be set to null this way. ImagePicked and RemoveAttachment
        // need an index inside both lists, or the set throws IndexOutOfBoundsException.
        when (action) {
            is ServiceReportAction.Update -> state = state.copy(
                email = action.email ?: state.email,
                uid = action.uid ?: state.uid,
                server = action.server ?: state.server,
                name = action.name ?: state.name,
                description = action.description ?: state.description,
                selectedIssueType = action.selectedIssueType ?: state.selectedIssueType,
                isIssueTypeDialogOpen = action.isIssueTypeDialogOpen ?: state.isIssueTypeDialogOpen,
                attachments = action.attachments ?: state.attachments,
                extensions = action.extensions ?: state.extensions,
            )

            is ServiceReportAction.ImagePicked -> state = state.copy(
                attachments = state.attachments.toMutableList().also { it[action.index] = action.base64 },
                extensions = state.extensions.toMutableList().also { it[action.index] = action.extension },
            )

            is ServiceReportAction.RemoveAttachment -> state = state.copy(
                attachments = state.attachments.toMutableList().also { it[action.index] = "" },
                extensions = state.extensions.toMutableList().also { it[action.index] = "" },
            )

            is ServiceReportAction.ReportClick -> report(action.tokenType, action.token)
            ServiceReportAction.BackAction -> back()
        }
    }

    private fun report(tokenType: TokenType, token: String) {
        // Taken before launching, so edits made while the request runs do not change what is sent.
        val report = state
        // 只送出已選擇的附件
        val picked = report.attachments.indices.filter { report.attachments[it].isNotEmpty() }
        viewModelScope.launch {
            // collect runs for every emission, so onLoading fires for each Loading the flow sends.
            createServiceReportUseCase.execute(
                tokenType = tokenType,
                token = token,
                email = report.email,
                gameName = report.name,
                gameServer = report.server,
                gameUid = report.uid,
                description = report.description,
                type = report.selectedIssueType.id,
                attachments = picked.map { report.attachments[it] },
                extensions = picked.map { report.extensions[it] },
            ).collect { result ->
                when (result) {
                    Result.Loading -> onLoading()
                    is Result.Success -> {
                        dismissLoading()
                        handleReportSuccess(result.data)
                    }
                    is Result.Error -> {
                        dismissLoading()
                        handleReportFailure(result.exception)
                    }
                }
            }
        }
    }

    abstract fun back()

    /**
     * Called for each Loading emission of the report request.
     */
    abstract fun onLoading()

    abstract fun dismissLoading()

    /**
     * Without an override, a failure is only logged with its code.
     */
    open fun handleReportFailure(error: HornyException) {
        Logger.e("service report failed: ${error.code}")
    }

    /**
     * A sent report clears the form, so coming back to it starts empty.
     */
    open fun handleReportSuccess(data: String) {
        state = ServiceReportViewState()
    }
}
