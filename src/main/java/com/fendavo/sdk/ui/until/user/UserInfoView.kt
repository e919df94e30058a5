/*
 * Compose views that show a signed-in user's account-kind label, email and HCoin balance, with the
 * email masked by MarkEmailUseCase and the balance formatted by TextThousandNumberUseCase.
 * PortraitUserInfoView adds a coloured accent bar and, when asked, a refresh button that starts a
 * ten-step countdown kept in remembered state. LandingUserInfoView shows the same three lines on
 * an item background, in body text, and always masks the email. The two preview functions render
 * each layout with sample data.
 */
package com.fendavo.sdk.ui.until.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.MarkEmailUseCase
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.RefreshButton
import com.fendavo.sdk.ui.until.component.itemBgColor
import kotlinx.coroutines.delay

/**
 * Set showRefresh to true to show the refresh button; showMark decides whether the email is masked
 * before it is shown.
 */
@Composable
fun PortraitUserInfoView(
    authKind: AuthKind,
    email: String,
    hCoin: Long,
    showRefresh: Boolean = false,
    showMark: Boolean = true,
    onRefreshClick: () -> Unit = {},
) {
    // The IntrinsicSize.Max height lets the accent bar's fillMaxHeight stretch to the height of
    // the text column instead of collapsing.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f, fill = true).height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // RoundedCornerShape(100) means 100 percent corners, so the 8dp-wide bar gets fully
            // rounded ends.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(8.dp)
                    .clip(RoundedCornerShape(100))
                    .background(color4)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Any AuthKind other than QOO or HORNY gets an empty label, but the label row is
                // still laid out.
                val authContent = when (authKind) {
                    AuthKind.QOO -> stringResource(R.string.member_accout_qoo_text)
                    AuthKind.HORNY -> stringResource(R.string.member_accout_text)
                    else -> ""
                }
                LabelMediumText(text = authContent)
                Spacer(modifier = Modifier.height(5.dp))
                LabelMediumText(text = if (showMark) MarkEmailUseCase().execute(email) else email, color = MaterialTheme.colorScheme.primary)
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LabelMediumText(text = "HCoin")
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painterResource(R.drawable.ic_cela_hcoin),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    LabelMediumText(text = TextThousandNumberUseCase().execute(hCoin))
                }
            }
        }
        // Both states are remembered, so the countdown survives recomposition while this view
        // stays in the composition.
        val countDown = remember { mutableIntStateOf(0) }
        val isCountingDown = remember { mutableStateOf(false) }

        // The effect is keyed on the flag. Setting it to true restarts the effect, which shows 9,
        // 8, … 0, one per second, for about ten seconds. It then sets the flag to false, and the
        // restarted effect does nothing. Setting true while it is already true does not restart
        // the count.
        LaunchedEffect(isCountingDown.value) {
            if (isCountingDown.value) {
                for (i in 9 downTo 0) {
                    countDown.intValue = i
                    delay(1000L)
                }
                isCountingDown.value = false
            }
        }

        // The click handler calls onRefreshClick first and then starts the countdown. When
        // showRefresh is false, no button is drawn, but the countdown state is still created.
        if (showRefresh) RefreshButton(isCountingDown.value, countDown.intValue, 0.dp, {
            onRefreshClick()
            isCountingDown.value = true
        })
    }

}

/**
 * Unlike the portrait view, it has no refresh button or accent bar, and it has no showMark switch.
 */
@Composable
fun LandingUserInfoView(
    authKind: AuthKind,
    email: String,
    hCoin: Long
) {
    Column(
        modifier = Modifier.fillMaxWidth().itemBgColor(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val authContent = when (authKind) {
            AuthKind.QOO -> stringResource(R.string.member_accout_qoo_text)
            AuthKind.HORNY -> stringResource(R.string.member_accout_text)
            else -> ""
        }
        LabelMediumText(text = authContent)
        Spacer(modifier = Modifier.height(5.dp))
        BodyMediumText(text = MarkEmailUseCase().execute(email), color = MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BodyMediumText(text = "HCoin")
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painterResource(R.drawable.ic_cela_hcoin),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(5.dp))
            BodyMediumText(text = TextThousandNumberUseCase().execute(hCoin))
        }
    }
}


/**
 * The preview sets portrait proportions, 360 by 740 dp, and a grey background so the view's own
 * colours stand out.
 */
@Preview(widthDp = 360, heightDp = 740, backgroundColor = 0xFF90A4AE, showBackground = true)
@Composable
fun PreviewPortraitUserInfoView() {
    // The fourth positional argument is showRefresh, so this preview includes the refresh button.
    PortraitUserInfoView(AuthKind.HORNY, "player@mail.example", 1000000L, true)
}

/**
 * The landing preview swaps the preview width and height to show the landscape proportions.
 */
@Preview(widthDp = 740, heightDp = 360, backgroundColor = 0xFF90A4AE, showBackground = true)
@Composable
fun PreviewLandingUserInfoView() {
    LandingUserInfoView(AuthKind.HORNY, "player@mail.example", 1000000L)
}
