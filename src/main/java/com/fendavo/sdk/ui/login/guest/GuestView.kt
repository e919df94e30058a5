/*
 * Lays out the guest-login confirmation in one of two shapes, chosen by orientation. The message,
 * the captcha and the buttons come from one shared content block. Portrait wraps it in a scrolling
 * text header, and landscape puts it in a surface with the guest header and a lazy column. The
 * view keeps no state; every action goes straight to the single callback.
 */
package com.fendavo.sdk.ui.login.guest

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.yesno.YesNoWithTokenViewAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.yesno.YesNoViewWithTokenView

/**
 * Play as a guest: what a guest account means, a captcha, and OK / Back. Back (also the header's)
 * sends NoClickAction.
 */
@Composable
fun GuestView(callback: (YesNoWithTokenViewAction) -> Unit) {
    // Built once and used by both layouts, so the message, the captcha and the OK / Back buttons
    // are the same in either orientation and send their actions straight to callback.
    val content: @Composable () -> Unit = {
        YesNoViewWithTokenView(
            msgRes = R.string.guest_login_hint,
            yesRes = R.string.common_ok_btn,
            noRes = R.string.common_back_btn,
            onAction = callback
        )
    }
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(
                title = StringValue.StringResource(R.string.home_guest_btn),
                showBack = true,
                onBack = { callback(YesNoWithTokenViewAction.NoClickAction()) }
            )
        ) {
            // The column stacks the content inside the portrait layout's scroll area.
            Column { content() }
        }
    } else {
        HornySurface {
            Header(headerType = HeaderType.Guest()) {
                // Only BackAction is handled, and any other header action is ignored. It sends a
                // new NoClickAction, the same as the Back button, so the view model cannot tell
                // the two apart.
                if (it == HeaderAction.BackAction) callback(YesNoWithTokenViewAction.NoClickAction())
            }
            // A one-item lazy column, so the content can scroll when the landscape height is too
            // small, centred across the width.
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                item { content() }
            }
        }
    }
}
