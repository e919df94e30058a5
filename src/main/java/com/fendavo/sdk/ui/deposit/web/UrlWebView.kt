package com.fendavo.sdk.ui.deposit.web

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.ui.portrait.LogoNavigationHeader
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.until.isPortrait

/**
 * A web page (e.g. the FAQ) shown inside the deposit screen. Portrait puts it under a header with a
 * back button, as DepositWebScreen does; landscape has the deposit top bar above it.
 */
@Composable
internal fun UrlWebView(url: String) = if (isPortrait()) {
    Column(modifier = Modifier.fillMaxSize().background(color10).windowInsetsPadding(WindowInsets.displayCutout)) {
        LogoNavigationHeader(
            showBack = true,
            onBack = { DepositNavigationManager.navigate(DepositNavigationDirections.back) },
        ).NavigateBar(true)
        UrlPage(Modifier.weight(1f), url)
    }
} else {
    UrlPage(Modifier, url)
}

/**
 * Links open in the same view.
 */
@Composable
private fun UrlPage(modifier: Modifier, url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                loadUrl(url)
            }
        },
        modifier = modifier.fillMaxSize(),
    )
}
