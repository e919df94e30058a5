/*
 * Draws the deposit home header for one user: a clickable logo, the account label and value, an
 * optional level card and a cancel-subscription button. All data comes from the UserInfoState
 * passed in. Every tap goes to a caller lambda that does nothing by default, so the composable
 * keeps no state of its own. The only logic here picks the PartyCardStatus handed to
 * LandingUserLevelCard from the subscription flags, the end time and the level. A preview renders
 * the card inside the SDK theme with a UserInfoState built from its defaults.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen

@Composable
fun DepositUserCard(
    modifier: Modifier = Modifier,
    state: UserInfoState,
    onLogoClick: () -> Unit = {},
    onLevelInfoClick: () -> Unit = {},
    onPartyCardInfoClick: () -> Unit = {},
    onCancelSubscriptionClick: () -> Unit = {},
) {
    // The whole card sits in a single lazy item, so it can scroll when it is taller than the space
    // it is given.
    LazyColumn {
        item {
            // The caller's modifier goes on this inner Column, not on the LazyColumn, and is then
            // padded 20dp on each side and fixed at 212dp wide.
            Column(
                modifier = modifier.padding(horizontal = 20.dp).width(212.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cela_logo),
                    contentDescription = "Logo",
                    modifier = Modifier.height(40.dp).width(147.dp).clickable(
                        onClick = onLogoClick
                    )
                )
                Text(
                    text = stringResource(R.string.deposit_account_text),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = state.userAccount,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The level card is omitted entirely when there is no level, so the two 12dp
                // spacers around it then sit next to each other.
                if (state.level != null) {
                    LandingUserLevelCard(
                        nowLevelHp = state.nowLevelHp,
                        nextLevelHp = state.nextLevelHp,
                        level = state.level,
                        maximumPurchaseHCoin = state.maximumPurchaseHCoin,
                        endTime = state.endTime,
                        stopTime = state.stopTime,
                        nextTime = state.nextTime,
                        status = when{
                            // Branches are tried in order, so a monthly subscription wins even if
                            // a purchase is also active. With isSubscribedPurchases true but
                            // endTime already past, level.level of 3 gives EXPIRED, while 0 gives
                            // NEVER.
                            state.isSubscribedMonthly -> PartyCardStatus.SUBSCRIBED
                            // endTime is compared with the current time divided by 1000, which
                            // puts it in epoch seconds. With endTime 1000 and a current time of
                            // 999000 ms, the result is PURCHASED; at 1000000 ms it is not.
                            state.isSubscribedPurchases && state.endTime > System.currentTimeMillis() / 1000 -> PartyCardStatus.PURCHASED
                            (state.level?.level ?: 0) > 0 -> PartyCardStatus.EXPIRED
                            else -> PartyCardStatus.NEVER
                        },
                        onLevelInformationClick = onLevelInfoClick,
                        onPartyCardInfoClick = onPartyCardInfoClick
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Only a monthly subscription shows the cancel button; a subscription bought by
                // purchase does not.
                if (state.isSubscribedMonthly) {
                    // Clipping before clickable keeps the press ripple inside the rounded shape.
                    // The same shape is passed to Surface so the 1dp border follows it.
                    Surface(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(SdkDimen.radiusSection))
                            .clickable(
                                onClick = onCancelSubscriptionClick
                            ),
                        shape = RoundedCornerShape(SdkDimen.radiusSection),
                        color = Color.Transparent,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                    ) {
                        Text(
                            stringResource(R.string.cancel_subscription_button_text),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                            style = MaterialTheme.typography.labelLarge,
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewCustomView() {
    HornySDKTheme {
        // The callbacks are left out here, so taps in the preview do nothing.
        DepositUserCard(
            state = UserInfoState(),
        )
    }
}
