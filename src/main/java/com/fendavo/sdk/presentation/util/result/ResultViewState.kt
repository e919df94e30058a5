package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * The layouts of the result screen. An iconRes of null or -1 shows no icon; an Empty bottomHint
 * shows no hint.
 */
sealed class ResultViewState {
    abstract val headerType: HeaderType

    data class OneMessage(
        override val headerType: HeaderType,
        val iconRes: Int? = null,
        val message: StringValue,
        val buttonPos: Button?,
        val bottomHint: StringValue = StringValue.Empty,
    ) : ResultViewState()

    data class TwoButton(
        override val headerType: HeaderType,
        val iconRes: Int? = null,
        val message: StringValue,
        val highlightMessage: StringValue? = null,
        val buttonPos: Button?,
        val buttonNeg: Button?,
        val bottomHint: StringValue = StringValue.Empty,
    ) : ResultViewState()

    /**
     * The positive button shows the seconds left and fires by itself when they run out.
     */
    data class CountDown(
        override val headerType: HeaderType,
        val iconRes: Int? = null,
        val message: StringValue,
        val countDown: Int,
        val buttonPos: Button,
        val buttonNeg: Button? = null,
        val bottomHint: StringValue = StringValue.Empty,
    ) : ResultViewState()

    /**
     * The seconds left are written into the message; the positive button fires when they run out.
     */
    data class CountDownInTextWithButton(
        override val headerType: HeaderType,
        val message: StringValue,
        val countDown: Int = DEFAULT_COUNT_DOWN,
        val buttonPos: Button,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int? = null,
    ) : ResultViewState()

    /**
     * No button: countDownText (a string resource taking the seconds left) counts down, then
     * countDownAction runs.
     */
    data class CountDownInText(
        override val headerType: HeaderType,
        val iconRes: Int? = null,
        val message: StringValue,
        val countDownText: StringValue,
        val countDownAction: () -> Unit,
        val countDown: Int = DEFAULT_COUNT_DOWN,
        val bottomHint: StringValue = StringValue.Empty,
    ) : ResultViewState()

    companion object {
        const val DEFAULT_COUNT_DOWN = 5
    }
}
