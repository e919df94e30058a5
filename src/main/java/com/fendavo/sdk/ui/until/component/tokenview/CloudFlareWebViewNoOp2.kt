/*
 * An empty-bodied singleton callable for places that need a zero-argument Unit callback.
 */
package com.fendavo.sdk.ui.until.component.tokenview

internal object CloudFlareWebViewNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
