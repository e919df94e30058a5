/*
 * Composables that draw the app's screen headers. Header turns a HeaderType into centered content:
 * a logo image, a title text, or nothing. It places that content inside BaseBackHeader, which
 * paints the background, adds an optional back image at the left edge and puts NormalDivider
 * underneath. Every click is reported through the one onAction callback as a HeaderAction, so the
 * caller decides what back and title taps do. TwoTextHeader is separate: it stacks an outlined
 * headline behind a filled label.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.MyTypography

/**
 * Both children of the outer Box are aligned BottomCenter, so the primary-filled label box
 * overlaps the bottom of the large outlined text rather than stacking below it. Because drawStyle
 * is a 2px Stroke, bgText is drawn as outline only, in the primary color at 40sp italic. The label
 * text is white, so it reads only against the box's primary background.
 */
@Composable
fun TwoTextHeader(
    bgText: String,
    text: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter

    ) {
        // The 3dp Spacer is the bottom of the Column, so the outlined text ends 3dp above the
        // shared bottom edge where the label box sits. Changing that height shifts how much the
        // label covers the outlined text.
        Column {
            // 1. 背景文字（描邊效果）
            Text(
                text = bgText,
                color = MaterialTheme.colorScheme.primary,
                style = TextStyle(
                    fontSize = 40.sp,
                    fontWeight = FontWeight(900),
                    fontStyle = FontStyle.Italic,
                    fontFamily = MyTypography.fontFamilyChappa,
                    letterSpacing = 2.sp,
                    drawStyle =
                        Stroke(
                            width = 2f,
                            miter = 10f,
                            join = StrokeJoin.Round
                        ),
                    textAlign = TextAlign.Center
                ),
            )
            Spacer(Modifier.height(3.dp))

        }

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = MyTypography.fontFamilyNotoSans,
                    letterSpacing = 4.5.sp,
                    textAlign = TextAlign.Center,
                )
            )

        }

    }

}

@Composable
fun Header(
    modifier: Modifier = Modifier,
    headerType: HeaderType,
    onAction: (HeaderAction) -> Unit = {},
) {
    // This modifier is shared by every text title, so a tap on any title sends TitleClickAction.
    // The Logo branch builds its own clickable with the same action because it also needs fixed
    // size modifiers.
    val centerModifier = Modifier.clickable(
        onClick = { onAction(HeaderAction.TitleClickAction) }
    )

    // The Logo case uses 2dp vertical padding instead of 12dp, because the 40dp-tall logo image
    // needs less room than a text title. The back visibility comes straight from
    // headerType.showBack, independent of which content branch runs below.
    BaseBackHeader(
        modifier = modifier,
        showBack = headerType.showBack,
        verticalPadding = if (headerType is HeaderType.Logo) 2.dp else 12.dp,
        onBackClick = { onAction(HeaderAction.BackAction) },
    ) {

        when (headerType) {

            // Empty adds no center content, but BaseBackHeader still draws the background, the
            // divider and the back image when showBack is true.
            HeaderType.Empty -> {}

            // === 首頁 Logo ===
            is HeaderType.Logo -> {
                Image(
                    painter = painterResource(R.drawable.ic_cela_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .width(144.dp)
                        .height(40.dp)
                        .clickable(onClick = { onAction(HeaderAction.TitleClickAction) }),
                    contentScale = ContentScale.FillBounds
                )
            }

            // === 充值結果 ===
            is HeaderType.DepositResult -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.deposit_result_title)
                )
            }

            // === 一般註冊 ===
            is HeaderType.Register -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.register_header_text)
                )
            }

            is HeaderType.Forget -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.forgot_password_header_text)
                )
            }

            is HeaderType.VerifyEmail -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.login_verfiy_text)
                )
            }


            // === 條款頁 ===
            is HeaderType.Terms -> {
                // This when is used as an expression, so it must cover every Terms value. TOS, PP
                // and TOU each map to their own title resource, and any new Terms value needs a
                // branch here before this compiles.
                val title = when (headerType) {
                    HeaderType.Terms.TOS -> stringResource(R.string.term_user_header)       // 服務條款
                    HeaderType.Terms.PP -> stringResource(R.string.privacy_policy_header)  // 隱私條款
                    HeaderType.Terms.TOU -> stringResource(R.string.hcoin_terms_header)
                }
                LabelMediumText(modifier = centerModifier, text = title)
            }

            is HeaderType.Binding -> {
                // Only Root is handled under Binding, and it resolves to the binding title.
                when (headerType) {
                    // 綁定首頁
                    is HeaderType.Binding.Root -> LabelMediumText(
                        modifier = centerModifier,
                        text = stringResource(R.string.binding_header_text)
                    )

                }
            }

            is HeaderType.MemberHeaderType -> {
                // The three member subtypes each pick their own title resource, and all three
                // reuse the shared clickable modifier.
                when (headerType) {
                    // 會員中心首頁
                    is HeaderType.MemberHeaderType.Root -> LabelMediumText(
                        modifier = centerModifier,
                        text = stringResource(R.string.member_title_text)
                    )

                    // 條款
                    is HeaderType.MemberHeaderType.Polices -> LabelMediumText(
                        modifier = centerModifier,
                        text = stringResource(R.string.member_polices_btn)
                    )

                    // 服務回報
                    is HeaderType.MemberHeaderType.ServiceReport -> LabelMediumText(
                        modifier = centerModifier,
                        text = stringResource(R.string.member_service_btn)
                    )

                }
            }

            is HeaderType.Guest -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.home_guest_btn)
                )
            }

            // PartyCard is matched by equality rather than with is, so it is compared as a single
            // instance.
            HeaderType.PartyCard -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(R.string.deposit_sub_name_text)
                )
            }
        }
    }
}

/**
 * 通用 Header：左側返回 + 中間自訂內容
 */
@Composable
fun BaseBackHeader(
    modifier: Modifier = Modifier,
    showBack: Boolean,
    verticalPadding: Dp = 12.dp,
    onBackClick: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // The caller's modifier comes first in the chain, before fillMaxWidth, background and padding.
    // As a result, anything the caller adds sits outside the colored area and the 20dp horizontal
    // padding.
    Column {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    horizontal = 20.dp,
                    vertical = verticalPadding
                ),
            contentAlignment = Alignment.Center
        ) {
            // 返回按鈕（只有 showBack = true 才出現）
            if (showBack) {
                // remember keeps the same interaction source across recompositions. Passing it
                // with indication = null gives the back image a click target without a ripple or
                // other press highlight.
                val interactionSource = remember { MutableInteractionSource() }
                // The image is aligned CenterStart, while content() uses the Box's default Center
                // alignment. This keeps the title centered on the full width whether or not the
                // back image is shown. RoundedCornerShape(100) is 100 percent, which makes the
                // clip a pill shape, and the clip comes before clickable.
                Image(
                    painter = painterResource(R.drawable.ic_cela_back_landing),
                    contentDescription = null,
                    modifier = Modifier
                        .width(45.dp)
                        .height(22.dp)
                        .clip(RoundedCornerShape(100))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onBackClick() }
                        )
                        .align(Alignment.CenterStart),
                    contentScale = ContentScale.FillBounds
                )
            }

            // 中間內容交給外部決定
            content()
        }

        // The divider sits in the Column below the Box, so it is outside the header's padding and
        // background.
        NormalDivider()
    }
}


@Composable
@Preview(showBackground = true)
fun PreviewHeader() {
    // The theme wrapper here has an empty body, so this preview shows no header.
    HornySDKTheme {

    }
}


@Preview
@Composable
fun TwoTextHeaderPreview() {
    // This preview does not wrap TwoTextHeader in HornySDKTheme. MaterialTheme.colorScheme.primary
    // therefore falls back to Material 3's default light scheme instead of the app theme's color.
    TwoTextHeader(
        bgText = "LOG IN",
        text = stringResource(R.string.deposit_sub_get_detail_text)

    )
}
