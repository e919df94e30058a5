/*
 * Defines the two pass kinds, purchase and subscription, as singleton subtypes.
 */
package com.fendavo.sdk.domain.usecase.deposit

sealed class PassType {
    object Purchase : PassType()
    object Subscription : PassType()
}
