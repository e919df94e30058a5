/*
 * Each type carries a fixed Int value; only one type exists.
 */
package com.fendavo.sdk.presentation.login.verify

/**
 * The kind of e-mail code: a code sent with one type is only checked against the same type.
 */
enum class VerifyType(val value: Int) {
    EMAIL_VERIFY_TYPE_MAIN(1),
}
