/*
 * Masks the name part of an e-mail for display.
 */
package com.fendavo.sdk.domain.usecase.until

/**
 * Masks an e-mail for display: the first two characters of the name stay, e.g.
 * "alice@example.com" gives "al***@example.com". Text without "@" is masked whole after two
 * characters.
 */
class MarkEmailUseCase {
    fun execute(email: String): String {
        // The position falls back to the text's length, so substring(at) is "" when there is no
        // "@": "abcd" gives "ab***".
        val at = email.indexOf('@').takeIf { it >= 0 } ?: email.length
        // A one-character name keeps that one character: "a@x" gives "a***@x".
        return email.take(minOf(2, at)) + "***" + email.substring(at)
    }
}
