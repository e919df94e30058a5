/*
 * Holds an empty lambda, so calling it changes nothing.
 */
package com.fendavo.sdk.ui.deposit

internal val DepositTopBarInfoClickNoOp = { }
