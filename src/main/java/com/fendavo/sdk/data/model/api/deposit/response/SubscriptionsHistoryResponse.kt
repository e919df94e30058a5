package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The user's past subscriptions; the SDK reads no field of it.
 */
@Serializable
class SubscriptionsHistoryResponse
