/*
 * Shows one policy text, chosen by TermsType, with a back button. Portrait shows it as a scrolling
 * column under a text header. Landscape shows it on a surface with a Header above a scrolling,
 * centred column.
 */
package com.fendavo.sdk.ui.until.page.terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.terms.portrait.PortraitTermsContent

/**
 * A policy page (privacy policy, terms of service or HCoin terms of use) with a back button.
 */
@Composable
fun Terms(type: TermsType, onBack: () -> Unit = {}) {
    // Each type maps to its landscape HeaderType, its portrait title and its body text. The when
    // covers every TermsType, so a new type needs a row here.
    val (headerType, titleRes, contentRes) = when (type) {
        TermsType.PP -> Triple(HeaderType.Terms.PP, R.string.privacy_policy_header, R.string.terms_pp_content)
        TermsType.TOS -> Triple(HeaderType.Terms.TOS, R.string.term_user_header, R.string.terms_tos_content)
        TermsType.TOU -> Triple(HeaderType.Terms.TOU, R.string.hcoin_terms_header, R.string.terms_tou_content)
    }
    // Resolved once and shared by both layouts.
    val content = stringResource(contentRes)
    // Both branches use the same back handler, and onBack defaults to doing nothing.
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(title = StringValue.StringResource(titleRes), showBack = true, onBack = onBack)
        ) {
            Column { PortraitTermsContent(content) }
        }
    } else {
        HornySurface {
            // Only the back tap calls onBack; title taps are ignored.
            Header(headerType = headerType) { if (it == HeaderAction.BackAction) onBack() }
            // A single item in a LazyColumn lets a long text scroll in landscape.
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                item { LandingColumn { BodyMediumText(text = content) } }
            }
        }
    }
}
