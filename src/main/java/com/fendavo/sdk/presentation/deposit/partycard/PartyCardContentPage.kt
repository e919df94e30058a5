/*
 * Names the sub-pages of the party card screen; PartyCardPage has only the one Main page.
 */
package com.fendavo.sdk.presentation.deposit.partycard

/**
 * The pages of the party card screen: choosing an amount, then paying for it (Main).
 */
enum class PartyCardContentPage {
    Main,
    SelectAmount,
}

enum class PartyCardPage {
    Main,
}
