/*
 * Shows the deposit home screen for a DepositHomeState and turns each tap into a DepositHomeAction
 * sent through onAction. DepositHomeView picks the portrait or the landscape layout. The landscape
 * layout puts a user card beside a purchase list once the state is initialized. The portrait
 * layout puts the user info in a scrolling header, then an optional level card with a derived
 * party card status, then every purchase item. fakeAmountPack, previewUserInfo and previewState
 * build sample data, and each preview copies that shared state with one field changed.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Company
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.data.model.api.deposit.response.RewardItem
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeState
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.portrait.PortraitDepositHeader
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.TextDivider
import com.fendavo.sdk.ui.until.component.VerticalNormalDivider
import com.fendavo.sdk.ui.until.user.PortraitUserInfoView

/**
 * Sample list of eight items for the previews. In each item, the second and third arguments match
 * the hc and hp passed to fakeAmountPack. The 300/9 pack appears twice with different price
 * strings.
 */
private val previewPurchaseItems =

    arrayListOf(
        PurchaseItem(
            "1.20",
            300,
            9,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(300, 9)),
        ),
        PurchaseItem(
            "3.50",
            300,
            9,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(300, 9)),
        ),
        PurchaseItem(
            "5.50",
            500,
            15,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(500, 15)),
        ),
        PurchaseItem(
            "11.00",
            1000,
            30,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(1000, 30)),
        ),
        PurchaseItem(
            "21.80",
            2000,
            60,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(2000, 60)),
        ),
        PurchaseItem(
            "32.00",
            3000,
            90,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(3000, 90)),
        ),
        PurchaseItem(
            "52.50",
            5000,
            150,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(5000, 150)),
        ),
        PurchaseItem(
            "83.50",
            8000,
            240,
            R.drawable.img_card_prize_content_rewards,
            PurchaseItemData.AmountPackData(fakeAmountPack(8000, 240)),
        ),
    )

/**
 * endTime is the current epoch second plus 30 * 86400, so it is 30 days ahead. It is computed
 * once, when this top-level property is first initialized. isSubscribedPurchases is false, so the
 * portrait status check never reaches PURCHASED for this sample, whatever endTime is.
 */
internal val previewUserInfo =
    UserInfoState(
        PartyCardInfo.fromLevel(4),
        50000,
        AuthKind.HORNY,
        "test@example.com",
        nowLevelHp = 120,
        nextLevelHp = 300,
        stopTime = 0,
        endTime = (System.currentTimeMillis() / 1000 + 30 * 86400),
        nextTime = 0,
        totalHcoins = 212782,
        totalHPower = 6375,
        isSubscribedPurchases = false,
    )

/**
 * Base state shared by all four previews. Each preview uses copy to swap in a modified
 * userInfoState and leaves the purchase list as it is.
 */
internal val previewState =
    DepositHomeState(
        true,
        previewUserInfo,
        previewPurchaseItems,
    )

@Composable
fun DepositHomeView(
    state: DepositHomeState,
    onAction: (DepositHomeAction) -> Unit,
) {
    // The choice is made again on each composition, so the layout follows the current orientation.
    if (isPortrait()) {
        PortraitDepositHomeView(state, onAction)
    } else {
        LandingDepositHomeView(state, onAction)
    }
}

@Composable
fun LandingDepositHomeView(
    state: DepositHomeState,
    onAction: (DepositHomeAction) -> Unit,
) {
    val userInfoState = state.userInfoState
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Row is an inline composable, so this return leaves LandingDepositHomeView itself. Until
        // the state is initialized, only the empty padded Row is drawn.
        if (!state.isInitialized) return
        DepositUserCard(
            state = userInfoState,
            onLogoClick = { onAction(DepositHomeAction.ShowHomePage) },
            onLevelInfoClick = { onAction(DepositHomeAction.ShowLevelInfo) },
            onPartyCardInfoClick = { onAction(DepositHomeAction.ShowPartyCardInfo) },
            onCancelSubscriptionClick = { onAction(DepositHomeAction.CancelSubscription) },
        )
        VerticalNormalDivider()
        // A weight of 0.6f with fill = false lets the list take at most that share of the
        // remaining width, but it can shrink to fit its content.
        DepositPurchaseItemsView(
            modifier = Modifier.weight(weight = 0.6f, fill = false),
            items = state.purchaseItems.filter {
                // This exhaustive when covers the PurchaseItemData subtypes, and both branches
                // return true, so no item is dropped. Adding a new subtype makes this expression
                // fail to compile until a branch is chosen for it.
                when (it.data) {
                    is PurchaseItemData.AmountPackData -> true
                    is PurchaseItemData.PartyCardData -> true
                }
            },
            onPurchaseClick = { onAction(DepositHomeAction.OnPurchaseItemClick(it)) },
        )
    }
}

@Composable
fun PortraitDepositHomeView(
    state: DepositHomeState,
    onAction: (DepositHomeAction) -> Unit,
) {
    val userInfoState = state.userInfoState
    // The header is built eagerly here and passed in as a value, not as a composable lambda. The
    // user info shown in it comes straight from userInfoState.
    PortraitHeaderScrollLayout(
        headerContent =
            PortraitDepositHeader(
                haveBack = true,
                content = {
                    PortraitUserInfoView(
                        authKind = userInfoState.oAuthKind,
                        email = userInfoState.userAccount,
                        hCoin = userInfoState.totalHcoins,
                    )
                },
                onBack = {},
            ),
        paddingBigHead = 20.dp,
    ) {
        // Without a level, the level card and the spacer above it are skipped, and the screen
        // starts with the deposit divider.
        if (userInfoState.level != null) {
            Spacer(Modifier.height(20.dp))
            val nowLevelHp = userInfoState.nowLevelHp
            val nextLevelHp = userInfoState.nextLevelHp
            val level = userInfoState.level
            val maximumPurchaseHCoin = userInfoState.maximumPurchaseHCoin
            val endTime = userInfoState.endTime
            val stopTime = userInfoState.stopTime
            val nextTime = userInfoState.nextTime

            // The branches are checked in order, so a monthly subscription wins even if a
            // purchased card is also active. Examples: monthly flag false, purchases true and
            // endTime one day ahead gives PURCHASED. The same case with endTime in the past falls
            // to the else branch, where a level number of 3 gives EXPIRED and 0 gives NEVER.
            val status =
                when {
                    userInfoState.isSubscribedMonthly -> PartyCardStatus.SUBSCRIBED
                    // endTime is in epoch seconds, so the current time is divided down from
                    // milliseconds before comparing. An endTime equal to the current second counts
                    // as ended.
                    userInfoState.isSubscribedPurchases && userInfoState.endTime > System.currentTimeMillis() / 1000L -> PartyCardStatus.PURCHASED
                    else -> {
                        // The safe call and the ?: 0 fallback treat a missing level as 0, which
                        // maps to NEVER.
                        if ((userInfoState.level?.level ?: 0) > 0) PartyCardStatus.EXPIRED else PartyCardStatus.NEVER
                    }
                }
            PortraitUserLevelCard(
                nowHp = nowLevelHp,
                nextHp = nextLevelHp,
                endTime = endTime,
                stopTime = stopTime,
                nextTime = nextTime,
                playerLevel = level,
                maximumPurchaseHCoin = maximumPurchaseHCoin,
                status = status,
                onPartyCardInfoClick = {
                    onAction(DepositHomeAction.ShowPartyCardInfo)
                },
                onLevelInfoClick = {
                    onAction(DepositHomeAction.ShowLevelInfo)
                },
                onCancelSubscriptionClick = {
                    onAction(DepositHomeAction.CancelSubscription)
                },
            )
        }
        Spacer(Modifier.height(20.dp))
        // The localized deposit label is reused as the divider text.
        val deposit = stringResource(R.string.member_deposit_btn)
        TextDivider(deposit, MaterialTheme.colorScheme.onBackground)
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Unlike the landscape list, this shows every purchase item without filtering, in list
            // order and spaced 12.dp apart. The click callback passes back the item that was
            // tapped.
            state.purchaseItems.forEach {
                PortraitDepositItemView(
                    modifier = Modifier.fillMaxWidth(),
                    it,
                    onClick = { item ->
                        onAction(DepositHomeAction.OnPurchaseItemClick(item))
                    },
                )
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Builds a sample AmountPack with one content entry of hc paid coins. That entry carries one
 * reward entry of hp power coins. The payment map has a single "credit" entry holding one "test"
 * company with one channel.
 */
private fun fakeAmountPack(
    hc: Int,
    hp: Int,
) = AmountPack(
    1,
    null,
    listOf(
        PackContentItem(
            PackContentType.HCOIN.id,
            HCoinType.PAID_COIN.id,
            hc,
            listOf(
                RewardItem(
                    PackContentType.HCOIN.id,
                    HCoinType.POWER.id,
                    hp,
                ),
            ),
        ),
    ),
    mapOf(
        "credit" to
            PaymentType(
                mapOf(
                    "test" to
                        Company(
                            listOf(
                                Channel(
                                    1,
                                    "deposit_payment_type_credit",
                                    true,
                                    true,
                                ),
                            ),
                        ),
                ),
            ),
    ),
)

/**
 * Landscape preview with isSubscribedMonthly set to true. The landscape layout hands this state to
 * DepositUserCard, which decides how it is shown.
 */
@Preview
@Composable
private fun PreviewLandingSubscribed() {
    HornySDKTheme(false) {
        LandingDepositHomeView(
            previewState.copy(userInfoState = previewUserInfo.copy(isSubscribedMonthly = true)),
        ) {}
    }
}

/**
 * Landscape preview with level set to null. Nothing in LandingDepositHomeView reads level itself,
 * so any effect comes from DepositUserCard.
 */
@Preview
@Composable
private fun PreviewLandingNever() {
    HornySDKTheme(false) {
        LandingDepositHomeView(
            previewState.copy(userInfoState = previewUserInfo.copy(level = null)),
        ) {}
    }
}

/**
 * Portrait preview with isSubscribedMonthly set to true. The first branch of the status check
 * wins, so the level card gets SUBSCRIBED.
 */
@Preview
@Composable
private fun PreviewPortraitSubscribed() {
    HornySDKTheme(false) {
        PortraitDepositHomeView(
            previewState.copy(userInfoState = previewUserInfo.copy(isSubscribedMonthly = true)),
        ) {}
    }
}

/**
 * Portrait preview with previewState unchanged. Because isSubscribedPurchases is false, the card
 * status comes from the monthly flag's default or from the level number branch.
 */
@Preview
@Composable
private fun PreviewPortraitExpired() {
    HornySDKTheme(false) {
        PortraitDepositHomeView(previewState) {}
    }
}
