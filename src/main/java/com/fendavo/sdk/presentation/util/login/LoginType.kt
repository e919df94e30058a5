/*
 * Two plain values carrying no data.
 */
package com.fendavo.sdk.presentation.util.login

/**
 * Whether a shared page runs in the login flow or in the binding flow.
 */
enum class LoginType {
    Login, Binding
}
