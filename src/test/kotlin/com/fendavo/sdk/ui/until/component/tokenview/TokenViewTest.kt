/*
 * Checks that TokenView passes tokens to onReceiveToken tagged with the matching TokenType. The
 * HCaptcha case taps the check box by its text. The CF case finds the WebView in the activity's
 * view tree and calls its registered JavaScript interface objects through the Robolectric shadow,
 * as the page's scripts would. It then checks the delivered tokens, the fail count and the loaded
 * URL.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.ComposeHostRule
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.WebAppInterface
import com.fendavo.sdk.ui.until.component.TokenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TokenViewTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val tokens = mutableListOf<Pair<String, TokenType>>()

    @Test
    fun hCaptchaHandsItsTokenToTheCaller() {
        rule.setContent { TokenView(type = TokenType.HCaptcha, onReceiveToken = { t, ty -> tokens += t to ty }, onHostFail = {}) }
        rule.onNodeWithText("I am human", substring = true).performClick()

        assertEquals(TokenType.HCaptcha, tokens.single().second)
        // The widget builds its token from the site key, so the prefix proves TokenView configured
        // it with ApiConfig.hCaptchaKey.
        assertTrue(tokens.single().first.startsWith(ApiConfig.hCaptchaKey))
    }

    @Test
    fun theCheckPageHandsItsTokensInThroughTheJavaScriptInterfaces() {
        SDKManager.init(ApplicationProvider.getApplicationContext<Application>())
        var failed = 0
        rule.setContent { TokenView(type = TokenType.CF, onReceiveToken = { t, ty -> tokens += t to ty }, onFailCall = { failed++ }, onHostFail = {}) }
        // Waits until composition has created the WebView inside the view tree before searching
        // for it.
        rule.waitForIdle()
        val webView = shadowOf(findWebView(rule.activity.window.decorView)!!)

        (webView.getJavascriptInterface("cloudflare") as WebAppInterface).onToken("cf-token")
        (webView.getJavascriptInterface("reCAPTCHA") as WebAppInterface).onToken("google-token")
        (webView.getJavascriptInterface("cloudflare") as WebAppInterface).onFail()

        // Each interface tags its token with its own type, cloudflare as CF and reCAPTCHA as
        // Google, in call order. onFail adds no token and calls onFailCall exactly once.
        assertEquals(listOf("cf-token" to TokenType.CF, "google-token" to TokenType.Google), tokens)
        assertEquals(1, failed)
        assertEquals(Config.apiConfig.cfCheckUrl, webView.lastLoadedUrl)
    }

    /**
     * Depth-first search that returns the first WebView found under view, or null if there is
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
