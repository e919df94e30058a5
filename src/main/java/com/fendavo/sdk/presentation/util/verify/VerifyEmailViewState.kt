package com.fendavo.sdk.presentation.util.verify

/**
 * What the verify-email page starts with: the e-mail to verify, filled in for the user.
 */
data class VerifyEmailViewState(
    val email: String = "",
)
