/*
 * Supplies navigation destination content that shows the shared terms page for the TOU terms type.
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
 * Shaped to fit an animated navigation destination's content slot; closing the page goes back
 * through the login navigation manager.
 */
internal val TouTermsEntryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { Terms(TermsType.TOU) { LoginNavigationManager.navigate(LoginNavigationDirections.back) } }
