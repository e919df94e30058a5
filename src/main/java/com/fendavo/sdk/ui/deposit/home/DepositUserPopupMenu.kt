/*
 * Draws a fixed-width popup card with a member account heading, the given email, a divider and
 * five icon-and-label rows, each row passing its tap to one of the caller's callbacks.
 * DepositUserPopupMenu lays out the card and hands each row's text, icon, selection flag and
 * callback to the private MenuItem. MenuItem turns the flag into a gradient background and swapped
 * icon colors. The deposit row is the only one built with isSelected = true, so it is highlighted
 * whichever button is tapped. No state is kept, and every callback defaults to an empty lambda, so
 * a button left unset does nothing.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.component.NormalDivider

/**
 * 充值中心用户点击弹出的选单
 * @param userEmail 使用者E-mail
 * @param onUserCenterClick  点击会员中心按钮
 * @param onServiceCenterClick 点击客服中心按钮
 * @param onDepositCenterClick 点击充值中心按钮
 * @param onTermsClick 点击服务条款按钮
 * @param onOfficialSiteClick 点击官方网站按钮
 */
@Composable
fun DepositUserPopupMenu(userEmail: String = "user@mail.example",
                         onUserCenterClick: () -> Unit = {},
                         onDepositCenterClick: () -> Unit = {},
                         onServiceCenterClick: () -> Unit = {},
                         onTermsClick: () -> Unit = {},
                         onOfficialSiteClick: () -> Unit = {}) {

    // Clipping before the background keeps the section color inside the 12dp rounded shape, and
    // the padding comes last so it insets the content without shrinking the colored area. With the
    // width fixed at 200dp, a row label has about 116dp: 200 minus 48dp of row padding, the 24dp
    // icon and the 12dp gap.
    Column(
        modifier = Modifier
            .width(200.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSection)
            .padding(
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The 24dp horizontal inset matches the inset inside each menu row, so the header text
        // lines up with the row icons while the rows' own backgrounds still reach the card edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 会员账号
            Text(
                text = stringResource(R.string.deposit_member_account),
                color = SdkColor.neutral0,
                style = SdkTypography.title3
            )

            // A long email wraps to at most two lines and then ends in an ellipsis, so the header
            // height stays bounded.
            Text(  // 使用者帳號
                text = userEmail,
                color = SdkColor.fontTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SdkTypography.title3
            )
        }

        // 用 Box 控制分隔线的位置
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            contentAlignment = Alignment.Center
        ) {
            //分隔线
            NormalDivider()
        }

        // This column gets the card's 200dp as its maximum width, so the rows' fillMaxWidth makes
        // each highlight span the whole card, and rows are separated by SdkDimen.spacingXs.
        Column(
            verticalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs),
            horizontalAlignment = Alignment.Start
        ) {

            // 按钮1
            MenuItem(
                text = stringResource(R.string.deposit_member_btn_member), // 会员中心
                iconRes = R.drawable.icon_user_conter,
                onClick = onUserCenterClick
            )

            // 按钮2 (选中)
            MenuItem(
                text = stringResource(R.string.deposit_member_btn_deposit), // 充值中心
                iconRes = R.drawable.icon_hcoin,
                isSelected = true,
                onClick = onDepositCenterClick
            )


            // 按钮3
            MenuItem(
                text = stringResource(R.string.deposit_member_btn_customer), // 客服中心
                iconRes = R.drawable.icon_service,
                onClick = onServiceCenterClick
            )

            // 按钮4
            MenuItem(
                text = stringResource(R.string.deposit_member_btn_policy), // 服务条款
                iconRes = R.drawable.icon_item,
                onClick = onTermsClick
            )

            // 按钮5
            MenuItem(
                text = stringResource(R.string.deposit_member_btn_playhorny), // 官方网站
                iconRes = R.drawable.icon_web,
                onClick = onOfficialSiteClick
            )
        }
    }
}


/**
 * Builds one tappable 42dp row; isSelected only changes the background and icon colors, while
 * layout and label styling stay the same in both states.
 */
@Composable
private fun MenuItem(
    text: String,
    iconRes: Int,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {

    // 选中的情况下他的渐层背景色
    val selectModifier =
        if (isSelected) Modifier.background(
            brush = Brush.horizontalGradient( // 设置从左到右的渐变
                colors = listOf(SdkColor.primaryDefault, SdkColor.primaryDefault.copy(alpha = 0f))
            )
        )
        else Modifier.background(Color.Transparent)


    // 如果是选中状态：icon底色用 neutral0, icon 用 primaryDefault
    val iconBackgroundColor = if (isSelected) SdkColor.neutral0 else SdkColor.primaryDefault
    // Selection swaps the two colors: a neutral0 circle with a primaryDefault icon when selected,
    // and the reverse otherwise, so the circle stands out against the primary-colored gradient.
    val iconTint = if (isSelected) SdkColor.primaryDefault else SdkColor.neutral0
    // The gradient runs from solid primaryDefault at the left to fully transparent at the right.
    // It sits before clickable, and clickable sits before padding, so both the highlight and the
    // touch target cover the full 42dp row, padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .then(selectModifier)
            .clickable { onClick() }
            .padding(
                horizontal = 24.dp,
                vertical = 10.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 图标与圆形背景
        Box(
            modifier = Modifier
                .size(24.dp) // 设置整个 Box 的大小，包括背景和 padding
                .clip(CircleShape) // 圆形
                .background(iconBackgroundColor) // icon背景色
                .padding(2.dp), // 背景外边距 (这里设置 2dp)
            contentAlignment = Alignment.Center
        ) {
            // The null contentDescription marks the icon as decorative because the label beside it
            // carries the meaning; the tint recolors the drawable with iconTint whatever its own
            // colors are.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp), // icon 本身的大小
                colorFilter = ColorFilter.tint(iconTint)
            )
        }


        // The label color is the same for selected and unselected rows.
        Text(
            text = text,
            color = SdkColor.fontPrimary,
            style = SdkTypography.title3

        )
    }
}




// ================== [Preview] ==================
@Preview(showBackground = false, widthDp = 260, heightDp = 600)
@Composable
private fun PreviewDepositUserPopupMenu() {
    // Renders the menu inside the SDK theme using every default, so it shows the sample email and
    // callbacks that do nothing.
    HornySDKTheme {
        DepositUserPopupMenu()
    }
}
