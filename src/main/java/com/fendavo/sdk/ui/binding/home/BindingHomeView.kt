/*
 * Lays out the binding home in two ways from one shared body. The Yes/No prompt and the policy
 * footer are built once as a lambda. Portrait hosts that body under a text header in a scrolling
 * layout, and landscape hosts it under the binding header in a lazy column. Every tap ends up as a
 * BindingHomeAction passed to the single callback, so the caller decides all navigation.
 */
package com.fendavo.sdk.ui.binding.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.binding.home.BindingHomeAction
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.yesno.YesNoViewAction
import com.fendavo.sdk.ui.login.root.components.LoginHomeFooter
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.yesno.YesNoView

/**
 * The binding home: bind by logging in to an account (Yes) or by registering one (No), the policy
 * pages below, and the header's back, which cancels the binding.
 */
@Composable
fun BindingHomeView(callback: (BindingHomeAction) -> Unit) {
    // Held as a lambda so both orientation branches draw exactly the same body.
    val content: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            YesNoView(
                msgRes = R.string.member_binding_account_hint,
                yesRes = R.string.home_login_btn,
                noRes = R.string.home_register_btn,
            ) {
                // Only the Yes action maps to LoginAction; any other YesNoViewAction becomes
                // RegisterAction.
                callback(if (it is YesNoViewAction.YesClickAction) BindingHomeAction.LoginAction else BindingHomeAction.RegisterAction)
            }
            LoginHomeFooter(
                onPP = { callback(BindingHomeAction.TermsAction(TermsType.PP)) },
                onTos = { callback(BindingHomeAction.TermsAction(TermsType.TOS)) },
                onTou = { callback(BindingHomeAction.TermsAction(TermsType.TOU)) },
            )
        }
    }
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(
                title = StringValue.StringResource(R.string.binding_header_text),
                showBack = true,
                onBack = { callback(BindingHomeAction.CancelAction) }
            )
        ) {
            content()
        }
    } else {
        HornySurface {
            // Header actions other than BackAction are ignored here.
            Header(headerType = HeaderType.Binding.Root(showBack = true)) {
                if (it == HeaderAction.BackAction) callback(BindingHomeAction.CancelAction)
            }
            // With the body as its single item, the lazy column lets it scroll when the landscape
            // screen is too short for it.
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                item { content() }
            }
        }
    }
}
