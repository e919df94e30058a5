/*
 * Supplies navigation destination content that shows the shared terms page for the TOS terms type.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Matches the PP and TOU entries except for the terms type; closing goes back through the shared
 * login navigation manager.
 */
internal val TosTermsEntryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { Terms(TermsType.TOS) { LoginNavigationManager.navigate(LoginNavigationDirections.back) } }
