package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A paid order; the SDK reads no field of it, only whether it came.
 */
@Serializable
class DepositStatusResponse
