/*
 * A no-op zero-argument callable whose invoke body is intentionally empty of work.
 */
package com.fendavo.sdk.ui.until.component.tokenview

internal object LandingTokenViewNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
