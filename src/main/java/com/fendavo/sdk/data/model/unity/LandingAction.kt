/*
 * Lists the landing outcomes, each with the exact string the game receives.
 */
package com.fendavo.sdk.data.model.unity

/**
 * What the login pages ended with besides a plain login; value is sent to the game as
 * landingPageUrl.
 */
enum class LandingAction(val value: String) {
    Register("register"),
}
