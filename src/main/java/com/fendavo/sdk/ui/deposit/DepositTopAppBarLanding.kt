/*
 * Draws a 52dp deposit top bar in Compose: a back arrow and title on the left, a logo between them
 * and the balances, and two currency pills plus an avatar button on the right. Every tap is passed
 * to a caller-supplied lambda, so the bar performs no navigation itself. The only internal state
 * is whether the user popup menu is open. Opening it comes from the avatar tap, and closing it
 * comes from a dismiss request or from any menu item. CurrencyPill draws each balance as an icon
 * next to a number formatted by TextThousandNumberUseCase.
 */
package com.fendavo.sdk.ui.deposit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.ui.deposit.home.DepositUserPopupMenu
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * Deposit landing top bar: back button, title with optional info icon, logo,
 * currency balances and a user menu opened from the avatar button.
 */
@Composable
fun LandingDepositTopAppBar(
    @StringRes titleRes: Int = R.string.deposit_index_title,
    hcoin: Long = 0,
    hpower: Long = 0,
    showInfo: Boolean = true,
    userEmail: String = "",
    onBackClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onUserCenterClick: () -> Unit = {},
    onDepositCenterClick: () -> Unit = {},
    onServiceCenterClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOfficialSiteClick: () -> Unit = {},
) {
    // Holds whether the popup menu is shown. It uses plain remember rather than rememberSaveable,
    // so an open menu closes again when the activity is recreated.
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Outer container with a fixed 52dp height. That max height reaches the inner content, so the
    // Row's fillMaxSize spans the whole bar and CenterVertically centers items within the 52dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(SdkColor.backgroundPageMain),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before the content, so it is drawn underneath it. It is a 1dp divider pinned to
        // the bottom edge and does not take layout space from the rows.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(SdkColor.dividerDefault)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SdkDimen.layoutMarginHorizontal),
            contentAlignment = Alignment.TopStart,
        ) {
            // SpaceBetween with three children pushes the left group to the start and the right
            // group to the end. The logo gets equal gaps on both sides, so it sits on the screen's
            // center only when the left and right groups are the same width.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Back arrow with a 20dp tap target. The click is forwarded straight to
                    // onBackClick with no state change.
                    Image(
                        painter = painterResource(id = R.drawable.icon_arrow_left),
                        contentDescription = "Back",
                        colorFilter = ColorFilter.tint(SdkColor.dividerDefault),
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onBackClick() },
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(titleRes),
                            style = SdkTypography.title2.copy(color = SdkColor.fontSecondary),
                        )
                        // When showInfo is false the icon is left out of composition entirely, and
                        // the 8dp spacing before it goes with it.
                        if (showInfo) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_question),
                                contentDescription = "Info",
                                colorFilter = ColorFilter.tint(SdkColor.fontSecondary),
                                modifier = Modifier
                                    .size(18.dp)
                                    .clickable { onInfoClick() },
                            )
                        }
                    }
                }
                // Fixed 112×28dp logo, which is not clickable.
                Image(
                    painter = painterResource(R.drawable.logo_playhorny_brand_darkbg),
                    contentDescription = "logo",
                    modifier = Modifier
                        .width(112.dp)
                        .height(28.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CurrencyPill(
                        iconRes = R.drawable.ic_cela_hcoin,
                        amount = hcoin,
                    )
                    CurrencyPill(
                        iconRes = R.drawable.img_pts_hpower,
                        amount = hpower,
                    )
                    // The modifier order matters here. The clip comes before background and
                    // clickable, so the fill and the ripple stay inside the circle. The clickable
                    // comes before the 6dp padding, so the whole 28dp circle is tappable while the
                    // icon inside shrinks to 16dp.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(SdkColor.primaryDefault)
                            .clickable { isMenuExpanded.value = true }
                            .padding(6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_user),
                            contentDescription = "User Menu",
                            modifier = Modifier.fillMaxSize(),
                            colorFilter = ColorFilter.tint(SdkColor.backgroundPageMain)
                        )

                        if (isMenuExpanded.value) {
                            // Resolves the current density so the dp offset below can be turned
                            // into the pixels IntOffset needs. For example, 40dp at density 2.0
                            // rounds to 80px, and at 2.75 it becomes 110px.
                            val density = LocalDensity.current
                            // Menu drops down 40dp below the avatar, aligned to its end
                            Popup(
                                alignment = Alignment.TopEnd,
                                offset = IntOffset(0, with(density) { 40.dp.roundToPx() }),
                                onDismissRequest = { isMenuExpanded.value = false }
                            ) {
                                // Each item lambda sets isMenuExpanded to false before calling the
                                // caller's handler. This removes the popup on the next
                                // recomposition even if the handler navigates away or throws.
                                // Without this step the menu would stay open after a selection,
                                // because onDismissRequest only covers outside taps and back
                                // presses.
                                DepositUserPopupMenu(
                                    userEmail = userEmail,
                                    onUserCenterClick = {
                                        isMenuExpanded.value = false
                                        onUserCenterClick()
                                    },
                                    onDepositCenterClick = {
                                        isMenuExpanded.value = false
                                        onDepositCenterClick()
                                    },
                                    onServiceCenterClick = {
                                        isMenuExpanded.value = false
                                        onServiceCenterClick()
                                    },
                                    onTermsClick = {
                                        isMenuExpanded.value = false
                                        onTermsClick()
                                    },
                                    onOfficialSiteClick = {
                                        isMenuExpanded.value = false
                                        onOfficialSiteClick()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one balance as a 24dp icon and its formatted amount, 4dp apart. The icon's
 * contentDescription is null because the adjacent Text already carries the readable value.
 */
@Composable
private fun CurrencyPill(@DrawableRes iconRes: Int, amount: Long) {
    Row(
        modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // A new TextThousandNumberUseCase is created and executed with the raw Long on every
        // recomposition of the pill. The returned string is shown as is.
        Text(
            text = TextThousandNumberUseCase().execute(amount),
            style = SdkTypography.title3.copy(color = SdkColor.fontPrimary),
        )
    }
}

/**
 * Design-time preview on a dark background inside the SDK theme.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1a1a1a)
@Composable
fun NewDepositTopAppBarPreview() {
    HornySDKTheme {
        // Only the balances are set, to 1234 and 876. Every other argument uses its default, so
        // the preview shows the default title with the info icon visible and no-op callbacks.
        LandingDepositTopAppBar(
            hcoin = 1234,
            hpower = 876,
        )
    }
}
