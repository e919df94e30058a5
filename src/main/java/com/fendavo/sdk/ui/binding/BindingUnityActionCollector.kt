/*
 * Forwards every Unity action emitted by a collected flow to the held activity's handler, passing
 * that same activity as context.
 */
package com.fendavo.sdk.ui.binding

import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.FlowCollector

class BindingUnityActionCollector(
    private val activity: BindingActivity,
) : FlowCollector<UnityActivityAction> {

    override suspend fun emit(value: UnityActivityAction) {
        activity.handleUnityActivityAction(activity, value)
    }
}
