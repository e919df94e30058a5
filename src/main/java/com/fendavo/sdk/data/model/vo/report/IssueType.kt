/*
 * Defines the fixed report issue categories, each pairing a numeric id with a title string
 * resource.
 */
package com.fendavo.sdk.data.model.vo.report

import com.fendavo.sdk.R

sealed class IssueType(val id: Int, val titleRes: Int) {
    object UNKNOWN : IssueType(0, R.string.contact_type_text)
    object None : IssueType(-1, R.string.contact_type_text)
    object Account : IssueType(1, R.string.contact_type_02)
    object Deposit : IssueType(2, R.string.contact_type_03)
    object Game : IssueType(3, R.string.contact_type_04)
    object Network : IssueType(4, R.string.contact_type_05)
    object Platform : IssueType(5, R.string.contact_type_06)
    object Other : IssueType(6, R.string.contact_type_07)

    companion object {
        /**
         * Holds the six categories with ids 1 through 6, in id order; UNKNOWN and None are left
         * out.
         */
        val all = listOf(Account, Deposit, Game, Network, Platform, Other)
    }
}
