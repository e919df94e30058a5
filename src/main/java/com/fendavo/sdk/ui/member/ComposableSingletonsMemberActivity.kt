package com.fendavo.sdk.ui.member

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Composable navigation destinations showing the terms pages.
 */
internal object `ComposableSingletons$MemberActivityKt` {
    // Terms(TermsType.PP)
    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.PP) { } }

    // Terms(TermsType.TOS)
    internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.TOS) { } }

    // Terms(TermsType.TOU)
    internal val `lambda-3`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.TOU) { } }
}
