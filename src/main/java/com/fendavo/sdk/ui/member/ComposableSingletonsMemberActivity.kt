package com.fendavo.sdk.ui.member

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Composable navigation destinations showing the terms pages; their back returns to the policies
 * list.
 */
internal object ComposableSingletonsMemberActivityKt {
    // Terms(TermsType.PP)
    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.PP) { MemberNavigationManager.navigate(MemberNavigationDirections.back) } }

    // Terms(TermsType.TOS)
    internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.TOS) { MemberNavigationManager.navigate(MemberNavigationDirections.back) } }

    // Terms(TermsType.TOU)
    internal val `lambda-3`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Terms(TermsType.TOU) { MemberNavigationManager.navigate(MemberNavigationDirections.back) } }
}
