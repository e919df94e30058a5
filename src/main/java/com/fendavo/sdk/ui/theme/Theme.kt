/*
 * Wraps content in MaterialTheme with one of two color schemes, chosen by darkTheme (which
 * defaults to the system setting), plus themeTypography. Outside layout previews it also sets the
 * hosting activity window's status bar color from the chosen scheme's primary color.
 */
package com.fendavo.sdk.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

// основная тема по цветам и типографике

private val HornySDKDarkColorScheme = darkColorScheme(
    primary = color4,
    onPrimary = color5,
    secondary = color9,
    onSecondary = color5,
    background = color2,
    onBackground = color5,
    surface = color1,
    onSurface = color5,
    error = color7,
    onError = color5
)

/**
 * Public, unlike the dark scheme, so code outside this file can read it directly.
 */
val HornySDKLightColorScheme = lightColorScheme(
    primary = color4,
    onPrimary = color5,
    secondary = color9,
    onSecondary = color5,
    background = color2,
    onBackground = color5,
    surface = color1,
    onSurface = color5,
    error = color7,
    onError = color5
)


@Composable
fun HornySDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) HornySDKDarkColorScheme else HornySDKLightColorScheme
    val view = LocalView.current
    // Layout previews set isInEditMode, and the window changes are skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful recomposition, so the status bar follows the
        // scheme whenever darkTheme changes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = themeTypography,
        content = content
    )
}
