// Stand-in for the hCaptcha compose SDK (com.hcaptcha:compose-sdk), which is not served here.
// It holds only the members the SDK calls. There is no challenge: the check box hands back a
// fresh token for the configured site key, as the real widget does once it is solved.
package com.hcaptcha.sdk

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.UUID

enum class HCaptchaSize { INVISIBLE, NORMAL, COMPACT }

class HCaptchaConfig private constructor(val siteKey: String, val size: HCaptchaSize) {
    class Builder {
        private var siteKey = ""
        private var size = HCaptchaSize.INVISIBLE
        fun siteKey(siteKey: String) = apply { this.siteKey = siteKey }
        fun size(size: HCaptchaSize) = apply { this.size = size }
        fun build() = HCaptchaConfig(siteKey, size)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

sealed class HCaptchaResponse {
    data class Success(val token: String) : HCaptchaResponse()
    data class Failure(val error: String) : HCaptchaResponse()
    data class Event(val event: String) : HCaptchaResponse()
}

/**
 * The check box of the widget. A tap answers Success with a new token, or Failure when the config
 * has no site key; it answers once, like a solved challenge.
 */
@Composable
fun HCaptchaCompose(config: HCaptchaConfig, onResult: (HCaptchaResponse) -> Unit) {
    val answered = remember { mutableStateOf(false) }
    // A plain bordered Compose box with text, shown and answered without any network call. The
    // hCaptcha SDK instead loads its widget and challenge into a WebView from hCaptcha's servers.
    Box(
        Modifier
            .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
            .clickable(enabled = !answered.value) {
                answered.value = true
                onResult(HCaptchaResponse.Event("open"))
                onResult(
                    if (config.siteKey.isBlank()) HCaptchaResponse.Failure("invalid site key")
                    else HCaptchaResponse.Success("${config.siteKey}.${UUID.randomUUID()}")
                )
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = if (answered.value) "✓ I am human" else "☐ I am human", color = MaterialTheme.colorScheme.onSurface)
    }
}
