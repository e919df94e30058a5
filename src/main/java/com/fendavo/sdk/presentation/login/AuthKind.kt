/*
 * Maps each sign-in kind to its numeric id.
 */
package com.fendavo.sdk.presentation.login

/**
 * How an account signs in; the id is what the API and the game receive. Guests have no kind of
 * their own and are UNKNOWN.
 */
enum class AuthKind(val id: Int) {
    UNKNOWN(0),
    HORNY(1),
    QOO(2);

    companion object {
        /**
         * Unknown ids become UNKNOWN, the same kind guests get; for example, fromId(5) gives
         * UNKNOWN.
         */
        fun fromId(id: Int): AuthKind = entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}
