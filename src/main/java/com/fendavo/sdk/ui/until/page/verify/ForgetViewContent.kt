/*
 * Shows ForgetView with an empty callback, so its event is ignored.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.runtime.Composable

@Composable
fun ForgetViewContent() {
    ForgetView {}
}
