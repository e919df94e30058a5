/*
 * Renders the coupon entry of a deposit purchase screen: a pill-shaped coupon button, then a
 * labelled divider framed by 20dp spacers. The layout changes with orientation from isPortrait().
 * The button is enabled only when useAccountLevel is false. A tap sends
 * DepositPurchaseItemAction.GoSelectCouponPageAction through onAction. CouponButton works out its
 * border, fill, text and icon colours from the orientation, the enabled flag and whether a coupon
 * is selected.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.TextDivider
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PurchaseItemPayMethodView(useAccountLevel: Boolean, isUpgradeAndNowLevelNoFreeCoin: Boolean = false, selectedCoupon: Coupon?, onAction: (DepositPurchaseItemAction) -> Unit = {}) {
    // Landscape gets a 40dp inset on each side, while portrait uses the full width.
    val horizontalSpace = if (isPortrait()) 0.dp else 40.dp
    val dividerColor = if (isPortrait()) {
        MaterialTheme.colorScheme.onBackground
    } else {
        colorNoD2
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalSpace), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Passing !useAccountLevel as enable means the coupon button turns off whenever account
        // level is used. Because clickable(enable) gets the same flag, this lambda can only run
        // while coupons are allowed.
        CouponButton(!useAccountLevel, isUpgradeAndNowLevelNoFreeCoin, selectedCoupon) {
            onAction(DepositPurchaseItemAction.GoSelectCouponPageAction)
        }
        Spacer(Modifier.height(20.dp))
        TextDivider(stringResource(R.string.deposit_pay_way_text), dividerColor)
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
private fun CouponButton(enable: Boolean, isUpgradeAndNowLevelNoFreeCoin: Boolean, selectedCoupon: Coupon?, onClick: () -> Unit) {
    // The border turns grey (color11) only in portrait when disabled. In landscape it stays
    // primary even when disabled.
    val borderColor = if (isPortrait() && !enable) {
        color11
    } else {
        MaterialTheme.colorScheme.primary
    }
    val borderWidth = if (isPortrait()) 2.dp else 0.8.dp
    // In portrait the text is always onBackground. In landscape it stays primary until a coupon is
    // selected, then switches to onBackground.
    val contentColor = if (isPortrait()) {
        MaterialTheme.colorScheme.onBackground
    } else if (selectedCoupon != null) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.primary
    }
    // Branch order matters here. Landscape is always transparent, showing only the outline. In
    // portrait, an enabled button with no coupon is filled with primary. Any selected coupon gives
    // the fixed translucent colour even when disabled, so a portrait button with enable=false and
    // a coupon set still takes the third branch. Only a disabled button with no coupon falls
    // through to color11.
    val containerColor = if (!isPortrait()) {
        Color.Transparent
    } else if (enable && selectedCoupon == null) {
        MaterialTheme.colorScheme.primary
    } else if (selectedCoupon != null) {
        Color(0x4DA370FF)
    } else {
        color11
    }
    val iconColor = if (isPortrait()) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.primary
    }
    val iconSize = if (isPortrait()) 10.dp else 8.dp
    // RoundedCornerShape(100) takes a percentage, so the corners round to a full pill. The clip
    // comes before clickable so the touch area and ripple keep that shape.
    Box(modifier =
    Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(100))
        .border(borderWidth, borderColor, RoundedCornerShape(100))
        .clickable(enable) { onClick() }
        .background(containerColor, RoundedCornerShape(100))
        .padding(horizontal = 20.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
        // A disabled button shows one of two fixed messages, chosen by
        // isUpgradeAndNowLevelNoFreeCoin. An enabled button shows the generic choose-coupon label
        // when there is no coupon or getShowText(false) returns null. Otherwise it shows
        // getUseShowText(). The null test and the shown text come from different Coupon methods.
        val text = if (!enable) {
            if (isUpgradeAndNowLevelNoFreeCoin) {
                stringResource(R.string.select_coupon_06_text)
            } else {
                stringResource(R.string.select_coupon_05_text)
            }
        } else {
            if (selectedCoupon?.getShowText(false) == null) {
                stringResource(R.string.deposit_pay_choice_my_coupon_btn)
            } else {
                selectedCoupon.getUseShowText()
            }
        }
        Text(text, modifier = Modifier.align(Alignment.Center), color = contentColor, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)

        // The arrow appears only when the button is tappable. Rotating it 270 degrees turns it to
        // point sideways. With no contentDescription, accessibility services read only the text.
        if (enable) Icon(painter = painterResource(id = R.drawable.ic_cela_arrow), contentDescription = null, modifier =
        Modifier
            .align(Alignment.CenterEnd)
            .rotate(270f)
            .size(iconSize), tint = iconColor)
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
fun PreviewPortraitPaymentItemGridView() {
    HornySDKTheme {
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
fun PreviewPortraitPaymentItemGridView3() {
    HornySDKTheme {
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 1080)
@Composable
fun PreviewPortraitPaymentItemGridView2() {
    HornySDKTheme {
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 640, heightDp = 480)
@Composable
fun PreviewLandingPaymentItemGridView() {
    HornySDKTheme {
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 640, heightDp = 480)
@Composable
fun PreviewLandingPaymentItemGridView2() {
    HornySDKTheme {
    }
}

@PreviewFontScale
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 400, heightDp = 360)
@Composable
fun PreviewLandingPaymentItemGridView3() {
    HornySDKTheme {
    }
}
