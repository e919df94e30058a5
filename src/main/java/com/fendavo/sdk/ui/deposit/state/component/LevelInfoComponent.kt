/*
 * Two composables for the deposit level screen: a header showing an optional level icon beside
 * "Lv.<level> <title>", and a description paragraph in which chosen substrings are restyled. Both
 * read the level data or string resources only and keep no state, and the header picks its sizes
 * from the screen orientation.
 */
package com.fendavo.sdk.ui.deposit.state.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.ui.theme.color3
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun LevelInfoTitle(
    modifier: Modifier = Modifier,
    levelInfo: LevelInfo
) {
    // Portrait uses a 40dp icon with labelMedium text, and landscape uses a 30dp icon with
    // bodyMedium text.
    val imageWidth = if (isPortrait()) 40.dp else 30.dp
    val levelTextStyle = if(isPortrait()) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val partyCardInfo = levelInfo.level
        // An imageRes of -1 means there is no icon, so both the image and its 10dp gap are skipped
        // and the text starts at the row's edge.
        if (partyCardInfo.imageRes != -1) {
            Image(
                painter = painterResource(partyCardInfo.imageRes),
                contentDescription = "level image",
                modifier = Modifier.size(imageWidth)
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // For example, level 3 with a title resource that resolves to "Gold" gives "Lv.3 Gold".
        val levelText = "Lv.${partyCardInfo.level} ${stringResource(partyCardInfo.title)}"
        Text(
            text = levelText,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
            style = levelTextStyle
        )
    }

    // This spacer is emitted after the Row into the caller's layout, so it adds a vertical gap
    // only when the caller stacks its children vertically.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * 关于级别的说明视图
 */
@Composable
fun LevelInfoDescriptionView() {
    val text = stringResource(R.string.level_description_text_07)
    val highlightWords = intArrayOf(
        R.string.level_description_text_07_light_white,
        R.string.level_description_text_17,
    )
    val textColor = MaterialTheme.colorScheme.onBackground
    val colorWords = intArrayOf(
        R.string.level_description_text_11,
        R.string.level_description_text_12,
        R.string.level_description_text_13,
        R.string.level_description_text_14,
        R.string.level_description_text_15,
        R.string.level_description_text_16,
        R.string.level_description_text_18,
    )

    val annotatedText = buildAnnotatedString {
        append(text)

        // 添加高亮样式
        highlightWords.forEach { resource ->
            val word = stringResource(resource)
            // indexOf matches only the first occurrence of the word. A missing word gives -1 and
            // is skipped by the check below. A five-character word found at index 12 is styled
            // over the range 12 to 17, end excluded.
            val startIndex = text.indexOf(word)
            val endIndex = startIndex + word.length
            if (startIndex >= 0) {
                addStyle(
                    SpanStyle(color = color6, textDecoration = TextDecoration.Underline),
                    startIndex,
                    endIndex
                )
            }
        }
        // 添加文字颜色样式
        colorWords.forEach { resource ->
            val word = stringResource(resource)
            // The color spans are added after the highlight spans, so where the two overlap, this
            // color takes precedence and the underline remains.
            val startIndex = text.indexOf(word)
            val endIndex = startIndex + word.length
            if (startIndex >= 0) {
                addStyle(
                    SpanStyle(color = textColor),
                    startIndex,
                    endIndex
                )
            }
        }
    }
    // Unmatched text takes color3 from this base style, and matched substrings keep their span
    // colors.
    Text(
        text = annotatedText,
        style = MaterialTheme.typography.displaySmall.copy(color = color3)
    )
}
