/*
 * Shows a player's level card as an overlay, choosing a layout by screen orientation.
 * LevelInfoStateView wraps everything in a box that swallows taps and passes the LevelInfo and
 * back callback to the portrait card or to the landscape layout. In landscape, a back image sits
 * beside a scrollable list holding LandingUserInfoCard, which stacks a title, the progress row
 * from LandingLevelUpView, the held HP, a divider and a description. No state is kept here, and
 * every value comes from the LevelInfo passed in.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.state.component.LevelInfoDescriptionView
import com.fendavo.sdk.ui.deposit.state.component.LevelInfoTitle
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color9
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun LevelInfoStateView(
    modifier: Modifier = Modifier,
    levelInfo: LevelInfo,
    onBackClick: () -> Unit = {},
) {
    // The clickable with an empty onClick and a null indication consumes taps anywhere in the box
    // without a ripple, so presses on empty parts of the overlay do not reach composables beneath
    // it.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The layout is picked again on each recomposition from isPortrait(), and both branches
        // receive the same LevelInfo and back callback.
        if (isPortrait()) {
            PortraitUserInfoCard(levelInfo) { onBackClick() }
        } else {
            LandingLevelInfoView(levelInfo) { onBackClick() }
        }
    }
}

@Composable
private fun LandingLevelInfoView(
    info: LevelInfo,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // FillBounds stretches the drawable to exactly 45 by 22 dp, and tapping it calls
        // onBackClick.
        Image(
            painter = painterResource(R.drawable.ic_cela_back_landing),
            contentDescription = "返回",
            modifier = Modifier
                .size(45.dp, 22.dp)
                .clickable(onClick = { onBackClick() }),
            contentScale = ContentScale.FillBounds,
        )

        // The one-item LazyColumn lets the fixed-width card scroll vertically when it is taller
        // than the space the row leaves.
        LazyColumn {
            item {
                LandingUserInfoCard(info)
            }
        }

        // This spacer is the row's third child, so SpaceBetween puts the back image at the start,
        // the spacer at the end and the card in between with equal gaps.
        Spacer(modifier = Modifier.width(10.dp))
    }
}


@Composable
internal fun LandingUserInfoCard(info: LevelInfo) {
    // Order matters here: padding comes last, so it insets the content inside the painted 12 dp
    // rounded background and border rather than outside them.
    Column(
        modifier = Modifier
            .shadow(
                elevation = 5.dp,
                ambientColor = Color(0xB2000000),
                spotColor = Color(0xB2000000)
            )
            .border(1.dp, Color.Black, RoundedCornerShape(12.dp))
            .width(380.dp)
            .background(color = color2, shape = RoundedCornerShape(12.dp))
            .padding(start = 24.dp, end = 24.dp, top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LevelInfoTitle(modifier = Modifier.align(Alignment.CenterHorizontally), info)
        LandingLevelUpView(info)
        // have hp
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.partycard_have_01),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // With the preview's safeHp of 950, this row reads the partycard_have_01 text, then
            // 950 as returned by the use case, then HP.
            Text(
                text = TextThousandNumberUseCase().execute(info.safeHp),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "HP",
                style = MaterialTheme.typography.bodyMedium,
                color = color9
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        NormalDivider()
        Spacer(modifier = Modifier.height(10.dp))
        LevelInfoDescriptionView()
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Composable
private fun LandingLevelUpView(info: LevelInfo) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // level 11 and above has no next level to reach
        val isMax = info.level.level >= 11
        Text(
            text = stringResource(R.string.level_description_text_08),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, true) makes the pill take all the width left in the row. At max level nothing
        // follows it, so it stretches to the row's end.
        Row(
            modifier = Modifier
                .weight(1f, true)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.onBackground)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = if (isMax) stringResource(R.string.level_description_text_20) else TextThousandNumberUseCase().execute(
                    info.nowHp
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = color2
            )
        }
        // Below max level, the row is followed by a slash, the target and the HP unit. With the
        // preview's nowHp of 300 and nextHp of 500, it reads the label, 300 in the pill, then /
        // 500 HP, provided info.level.level is under 11.
        if (!isMax) {
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = "/", style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = TextThousandNumberUseCase().execute(
                    info.nextHp,
                ),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "HP",
                style = MaterialTheme.typography.bodyMedium,
                color = color9
            )
        }
    }
    // This spacer sits outside the Row, so it goes into the calling Column and adds 10 dp of space
    // under the progress row.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * The preview goes through LevelInfoStateView, so which layout it shows depends on what
 * isPortrait() reports for the preview's configuration.
 */
@Preview
@Composable
fun PreviewLevelInfoStateView() {
    HornySDKTheme {
        LevelInfoStateView(
            levelInfo = LevelInfo(
                safeHp = 950,
                level = PartyCardInfo.LEVEL_9,
                nowHp = 300,
                nextHp = 500,
            )
        )
    }
}
