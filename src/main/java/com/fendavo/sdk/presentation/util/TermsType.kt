/*
 * LoginHomeViewModel maps each value to its own route under terms.
 */
package com.fendavo.sdk.presentation.util

/**
 * The three policy pages: privacy policy, terms of service and HCoin terms of use.
 */
enum class TermsType {
    PP, TOS, TOU
}
