/*
 * Renders the portrait level card. PortraitUserInfoCard fills the content slot of
 * PartyCardInfoStateViewPortrait with a centred level title, the level-up progress block, the held
 * HP line, a divider and the level description, and passes the back callback through unchanged.
 * PortraitLevelUpView builds the progress block from the LevelInfo and switches to a fixed text
 * once the level reaches 11. Numbers are formatted by TextThousandNumberUseCase, with a new
 * instance created at each call site, and the preview renders the card inside HornySDKTheme.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.state.component.LevelInfoDescriptionView
import com.fendavo.sdk.ui.deposit.state.component.LevelInfoTitle
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color1
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color9
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalDivider

@Composable
internal fun PortraitUserInfoCard(levelInfo: LevelInfo, onBackClick: () -> Unit) {
    PartyCardInfoStateViewPortrait(
        {
            // Modifier.align with a horizontal alignment belongs to ColumnScope, so the slot
            // lambda runs with a column receiver and only this title is centred.
            LevelInfoTitle(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                levelInfo = levelInfo
            )
            PortraitLevelUpView(levelInfo)
            // Shows the held HP as the label, then the formatted safeHp, then the unit, separated
            // by fixed 10 dp gaps.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.partycard_have_01),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = TextThousandNumberUseCase().execute(levelInfo.safeHp),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "HP",
                    color = color9,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            NormalDivider()
            Spacer(modifier = Modifier.height(20.dp))
            LevelInfoDescriptionView()
            Spacer(modifier = Modifier.height(20.dp))
        },
        onBackClick
    )
}

@Composable
private fun PortraitLevelUpView(info: LevelInfo) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        val nextLevelTipsText = stringResource(R.string.level_description_text_10)
        val enableText = stringResource(R.string.level_description_text_09)
        val enableColor = MaterialTheme.colorScheme.secondary
        // Every occurrence of enableText is cut from the tips text, and one copy is appended at
        // the end in the secondary colour. The highlighted phrase therefore always ends the line,
        // even if it sat mid-sentence. If the tips text lacks the phrase, it is simply added.
        val text = buildAnnotatedString {
            append(nextLevelTipsText.replace(enableText, ""))
            withStyle(SpanStyle(color = enableColor)) {
                append(enableText)
            }
        }

        // From level 11 on, a fixed text replaces the HP progress
        val isMax = info.level.level >= 11

        Text(text = text, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(8.dp))
        // At level 8, the left side shows the formatted nowHp and the right side shows "/" plus
        // the formatted nextHp. At level 11 or above, the left holds the fixed text and the right
        // is an empty string.
        val nowHpText = if (isMax) stringResource(id = R.string.level_description_text_20) else TextThousandNumberUseCase().execute(info.nowHp)
        val nextHpText = if (isMax) "" else ("/" + TextThousandNumberUseCase().execute(info.nextHp.toLong()))

        // Clip comes before background so the fill takes the fully rounded pill shape. Padding
        // comes last so the numbers sit inset inside the coloured area. SpaceBetween pins the
        // current value to the left and the target to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(100))
                .background(color1)
                .padding(horizontal = 12.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nowHpText,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium,
            )
            LabelMediumText(Modifier, nextHpText, color = color11)
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Preview
@Composable
fun PreviewPortraitLevelInfoStateView() {
    // LEVEL_8 is below 11, so the preview renders the HP progress branch rather than the fixed
    // text.
    HornySDKTheme {
        PortraitUserInfoCard(
            levelInfo = LevelInfo(
                level = PartyCardInfo.LEVEL_8
            ),
            onBackClick = {}
        )
    }
}
