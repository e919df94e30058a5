/*
 * Builds the landing-layout service report screen: a header, a scrollable report form, and a
 * full-screen issue type picker that appears over them when the state asks for it. Every user
 * choice leaves through onAction as a ServiceReportAction, so the form fields read from
 * ServiceReportViewState and do not keep their own values. The only local state is the
 * verification token, its TokenType and a reload flag for TokenView. Picking an issue type sets it
 * and closes the picker in a single Update action. Submit is enabled only when the state allows it
 * and TokenView has supplied a non-empty token.
 */
package com.fendavo.sdk.ui.until.page.report.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.theme.selectorBg
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.TokenType
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import com.fendavo.sdk.ui.until.page.report.DescriptionInput
import com.fendavo.sdk.ui.until.page.report.EmailInput
import com.fendavo.sdk.ui.until.page.report.GameNameInput
import com.fendavo.sdk.ui.until.page.report.ImagePickersArea
import com.fendavo.sdk.ui.until.page.report.IssueTypeSelector
import com.fendavo.sdk.ui.until.page.report.ReportHint
import com.fendavo.sdk.ui.until.page.report.ServerInput
import com.fendavo.sdk.ui.until.page.report.TermsHint
import com.fendavo.sdk.ui.until.page.report.UidInput
import com.fendavo.sdk.ui.until.page.report.UploadHint
import com.fendavo.sdk.ui.until.page.verify.rememberTokenState

/**
 * Draws the whole screen from the given state. The picker overlay is shown or hidden only through
 * state.isIssueTypeDialogOpen, which the caller changes in response to the actions sent here.
 */
@Composable
 fun LandingServiceReportView(state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit) {
    HornySurface {
        // 主内容区域
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter  // 关键：让 ReportView 在顶部居中
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only BackAction is forwarded to the caller. Title clicks and any other header
                // action do nothing on this screen.
                Header(headerType = HeaderType.MemberHeaderType.ServiceReport()) { action ->
                    when (action) {
                        HeaderAction.BackAction -> onAction(ServiceReportAction.BackAction)
                        HeaderAction.TitleClickAction -> {}
                        else -> {}
                    }
                }
                LandingColumn{
                // The whole form is one lazy item, so it scrolls as a single block. imePadding
                // shrinks the scroll area while the keyboard is open, so lower fields can still be
                // scrolled above it.
                LazyColumn(modifier = Modifier.imePadding()) {
                    item {
                        LandingReportView(state, onAction)
                    }
                }
                }
            }

            // The overlay comes after the Column in the same Box, so it is drawn on top and covers
            // the form completely. Both backgrounds are painted before the cutout padding, so they
            // fill the full screen while the buttons stay clear of the display cutout.
            if (state.isIssueTypeDialogOpen){
                Box(modifier = Modifier.fillMaxSize()
                    .background(color10)
                    .background(selectorBg)
                    .windowInsetsPadding(WindowInsets.displayCutout),
                    contentAlignment = Alignment.Center){
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal=20.dp),
                        verticalArrangement = Arrangement.spacedBy(28.dp), horizontalAlignment = Alignment.Start) {
                        // Splits the options into rows of three. For example, seven issue types
                        // give rows of 3, 3 and 1.
                        val groups = IssueType.all.chunked(3)
                        for (group in groups) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                for (item in group) {

                                    // A vertical gradient whose two stops are the same color draws
                                    // a solid color11 outline in place of the default border
                                    // brush.
                                    val optionBorder = ButtonDefaults.outlinedButtonBorder.copy(
                                        brush = Brush.verticalGradient(listOf(color11, color11))
                                    )
                                    // One click both records the chosen type and closes the
                                    // overlay. Both changes arrive in the same Update, so the
                                    // picker cannot close without a selection being sent.
                                    OutlinedButton(
                                        onClick = { onAction( ServiceReportAction.Update(selectedIssueType= item, isIssueTypeDialogOpen = false))},
                                        modifier = Modifier
                                            .weight(1f),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            containerColor = color2,
                                            contentColor = color5
                                        ),
                                        border = optionBorder,
                                    ) {
                                        LabelMediumText(modifier =  Modifier.padding(vertical = 8.dp), text = stringResource(item.titleRes))
                                    }
                                }
                                // 余数不足时补满占位，保证等宽
                                if (group.size < 3) {
                                    // Weighted spacers stand in for the missing buttons. A row
                                    // holding one option gets two spacers, so that button still
                                    // takes a third of the width, the same as in a full row.
                                    repeat(3 - group.size) { Spacer(Modifier.weight(1f)) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the form fields in a fixed order and owns the token exchange with TokenView. Only the
 * final submit action carries the token to the caller.
 */
@Composable
private fun LandingReportView(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    // This is passed to TokenView as reloadWebView and set to true when TokenView asks to reload.
    val reloadTokenView = remember { mutableStateOf(false) }
    // 验证数据流
    val (token, tokenType) = rememberTokenState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top) {
            // Each field in this row has weight 1f, so the two share the width equally after the
            // 12dp gap. The ServerInput row below works the same way.
            IssueTypeSelector(modifier = Modifier.weight(1f), state, onAction)
            UidInput(modifier = Modifier.weight(1f), state, onAction)
        }
        EmailInput(state, onAction)
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top) {
            ServerInput(modifier = Modifier.weight(1f), state, onAction)
            GameNameInput(modifier = Modifier.weight(1f), state, onAction)
        }
        Spacer(Modifier.height(20.dp))
        DescriptionInput(state, onAction)
        Spacer(Modifier.height(20.dp))
        NormalDivider(color11)
        Spacer(Modifier.height(20.dp))
        UploadHint()
        Spacer(Modifier.height(20.dp))
        ImagePickersArea(onAction)
        Spacer(Modifier.height(20.dp))
        NormalDivider(color11)
        Spacer(Modifier.height(20.dp))
        ReportHint()

        Spacer(Modifier.height(20.dp))
        // reloadWebView goes from 0 to 1 when onHostFail fires. onReceiveToken stores both values,
        // and because they are state this recomposes the submit button with the new token.
        TokenView(modifier = Modifier.fillMaxWidth(), reloadWebView = if (reloadTokenView.value) 1 else 0,
            onReceiveToken = { newToken: String, newTokenType: TokenType ->
                token.value = newToken
                tokenType.value = newTokenType
            },
            onFailCall = {
            },
            onHostFail = {
                reloadTokenView.value = true
            },
        )
        Box( modifier = Modifier.fillMaxWidth() ,contentAlignment = Alignment.Center ) {
            val title = stringResource(R.string.submit_btn)
            // Submit needs both the state's own check and a token. The token stays empty until
            // TokenView reports one through onReceiveToken.
            val isCanClick = state.isCanSubmit && token.value.isNotEmpty()
            // widthIn caps the button at 372dp, so it does not stretch across wide screens. The
            // Box keeps it centered.
            NormalButton(modifier= Modifier.widthIn(max = 372.dp),
                text = title, enabled = isCanClick) {
                // Sends the token and token type from the most recent onReceiveToken call. The
                // button can only be tapped once that token is non-empty.
                onAction(ServiceReportAction.ReportClick(tokenType.value,token.value))
            }
        }
        Spacer(Modifier.height(20.dp))
        TermsHint(textAlign = TextAlign.Center)
        // The 40dp bottom gap leaves room under the terms text when the list is scrolled to its
        // end.
        Spacer(Modifier.height(40.dp))
    }
}
