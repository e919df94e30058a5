/*
 * Builds the portrait-mode service report screen with Compose. It is driven entirely by a
 * ServiceReportViewState and reports user input upward through ServiceReportAction callbacks. The
 * form scrolls under a header with a back button. A token obtained from TokenView is held in local
 * state and gates the submit button. When the state flags the issue-type dialog as open, a
 * full-screen picker is drawn on top of the form.
 */
package com.fendavo.sdk.ui.until.page.report.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.theme.selectorBg
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import com.fendavo.sdk.ui.until.page.report.IssueTypeSelector
import com.fendavo.sdk.ui.until.page.report.DescriptionInput
import com.fendavo.sdk.ui.until.page.report.EmailInput
import com.fendavo.sdk.ui.until.page.report.ImagePickersArea
import com.fendavo.sdk.ui.until.page.report.PortraitUidServerNameSection
import com.fendavo.sdk.ui.until.page.report.ReportHint
import com.fendavo.sdk.ui.until.page.report.TermsHint
import com.fendavo.sdk.ui.until.page.report.UploadHint
import com.fendavo.sdk.ui.until.page.verify.rememberTokenState

/**
 * Stateless with respect to the form itself: every field value comes from state, and every edit,
 * back press, submit or issue choice leaves only as an onAction call, so the caller must feed a
 * new state back for anything to change on screen.
 */
@Composable
fun PortraitServiceReportView(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    // Starts false and is set only to true in onHostFail. TokenView therefore sees reloadWebView
    // go from 0 to 1 at most once for the life of this composition.
    var reloadTokenView by remember { mutableStateOf(false) }
    // Holds the latest token and token type delivered by TokenView. Submit stays disabled while
    // the token is empty.
    val (tokenState, tokenTypeState) = rememberTokenState()
    HornySurface {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The form is the scrollable body under a TextHeader. The header's back arrow sends
            // BackAction instead of navigating here.
            PortraitHeaderScrollLayout(
                headerContent = TextHeader(
                    title = StringValue.StringResource(R.string.member_service_btn),
                    showBack = true,
                    onBack = {
                        onAction.invoke(ServiceReportAction.BackAction)
                    }
                )
            ) {
                // imePadding lets the column give way to the on-screen keyboard, so text inputs
                // near the bottom are not hidden while typing.
                Column(modifier = Modifier.imePadding()) {
                    IssueTypeSelector(Modifier.fillMaxWidth(), state, onAction)
                    EmailInput(state, onAction)
                    PortraitUidServerNameSection(state, onAction)
                    DescriptionInput(state, onAction)

                    // Shared 20 dp gap for the dividers and hint blocks below, so the spacing
                    // above and below each divider matches.
                    val space20 = 20f
                    Spacer(Modifier.height(space20.dp))
                    NormalDivider(color11)
                    Spacer(Modifier.height(space20.dp))
                    UploadHint()
                    Spacer(Modifier.height(space20.dp))
                    ImagePickersArea(onAction)

                    Spacer(Modifier.height(space20.dp))
                    NormalDivider(color11)
                    Spacer(Modifier.height(space20.dp))
                    ReportHint()
                    Spacer(Modifier.height(space20.dp))

                    // onReceiveToken writes both values into the remembered states, which
                    // recomposes the submit button with its new enabled flag. A failed call is
                    // ignored, while a host failure triggers the one-time reload.
                    TokenView(
                        Modifier.fillMaxWidth(),
                        reloadWebView = if (reloadTokenView) 1 else 0,
                        onReceiveToken = { token, tokenType ->
                            tokenState.value = token
                            tokenTypeState.value = tokenType
                        },
                        onFailCall = {},
                        onHostFail = {
                            reloadTokenView = true
                        },
                    )
                    // Both conditions are needed. For example, a filled form with isCanSubmit true
                    // but no token yet stays disabled. The click passes tokenTypeState first and
                    // tokenState second, matching the ReportClick constructor order.
                    NormalButton(
                        text = stringResource(R.string.submit_btn),
                        enabled = state.isCanSubmit && tokenState.value.isNotEmpty(),
                        onClick = {
                            onAction.invoke(
                                ServiceReportAction.ReportClick(
                                    tokenTypeState.value,
                                    tokenState.value
                                )
                            )
                        },
                    )

                    Spacer(Modifier.height(space20.dp))
                    TermsHint()
                    Spacer(Modifier.height(40.dp))
                }
            }

            // Full-screen overlay listing the issue types to pick from
            if (state.isIssueTypeDialogOpen) {
                // Placed after the scroll layout inside the same Box, so it draws over the whole
                // form. Both backgrounds come before the cutout padding, so they fill the entire
                // screen, and only the buttons are kept clear of the display cutout.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color10)
                        .background(selectorBg)
                        .windowInsetsPadding(WindowInsets.displayCutout),
                    contentAlignment = Alignment.Center
                ) {
                    // The same 12f value sets the gap between buttons and their corner radius.
                    val spacing = 12f
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(spacing.dp)
                    ) {
                        // One full-width button per entry in IssueType.all, in that list's order.
                        // A tap sends both the chosen type and isIssueTypeDialogOpen = false in a
                        // single Update, so the overlay closes only when the returned state
                        // carries that flag.
                        IssueType.all.forEach { item ->
                            OutlinedButton(
                                onClick = {
                                    onAction.invoke(
                                        ServiceReportAction.Update(
                                            selectedIssueType = item,
                                            isIssueTypeDialogOpen = false
                                        )
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(spacing.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    color2,
                                    color5
                                ),
                                border = ButtonDefaults.outlinedButtonBorder.copy(
                                    brush = Brush.verticalGradient(
                                        listOf(
                                            color11,
                                            color11
                                        )
                                    )
                                )
                            ) {
                                // The label comes from each issue type's titleRes string resource.
                                // The vertical padding adds height to the button around the text.
                                LabelMediumText(
                                    Modifier.padding(vertical = 8.dp),
                                    stringResource(item.titleRes)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen with a default ServiceReportViewState and a no-op handler, so nothing reacts
 * to taps and the dialog shows only if the default state opens it.
 */
@Composable
private fun PreviewPortraitServiceReportView() {
    PortraitServiceReportView(
        state = ServiceReportViewState(),
        onAction = {}
    )
}
