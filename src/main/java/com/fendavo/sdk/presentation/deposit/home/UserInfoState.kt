/*
 * Holds the user's deposit-home state: card level, account, H-coin and H-power totals, level
 * thresholds and subscription times. It also works out whether a subscription is active right now.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.login.AuthKind

data class UserInfoState(
    val level: PartyCardInfo? = null,
    val maximumPurchaseHCoin: Long = 0L,
    val oAuthKind: AuthKind = AuthKind.HORNY,
    val userAccount: String = "",
    val isSubscribedMonthly: Boolean = false, // 是否订阅了包月方案
    val isSubscribedPurchases: Boolean = false, // 是否购买了包月方案/年度方案
    val nowLevelHp: Int = 0, // 当前等级需要的的H力值
    val nextLevelHp: Int = 0, //下一等级需要的的H力值
    val keepLevelHp: Int = 0, // 维持当前等级需要的的H力值
    val endTime: Long = 0L, // 当前卡的结束时间
    val stopTime: Long = 0L, // 当前包月暂停/停止时间
    val nextTime: Long = 0L, // 下次会自动续费的时间

    val totalHcoins: Long = 0L, // H币总额
    val totalHPower: Long = 0L, // H力值总额

    val isCanBuy: Boolean = false, // 是否可以购买
) {
    // 当前是否处于有效订阅状态
    val isSubscribedNow: Boolean get() {
        // Times are in seconds, which is why currentTimeMillis is divided by 1000. A monthly
        // subscription always counts as active. A purchased plan counts only while endTime is
        // still ahead, so an endTime of 0 means inactive.
        return isSubscribedMonthly || (isSubscribedPurchases && endTime > System.currentTimeMillis() / 1000)
    }
}
