/*
 * The coupon kinds, by the id the server uses.
 */
package com.fendavo.sdk.data.model.vo.deposit

/**
 * A coupon takes off a number of HCoins or a percentage.
 */
enum class CouponType(val id: Int) {
    NUMERIC(1),
    PERCENTAGE(2),
}
