/*
 * Draws full-screen result screens from a ResultViewState: the public ResultView picks a layout
 * for each state subtype, runs any per-second countdown in composition state, and passes plain
 * values down to private layouts. Each pair of layouts splits on isPortrait(): the landscape
 * variants put the header above one scrollable LazyColumn item, and the portrait variants go
 * through PortraitResultContainer, which draws a fixed-height top band and caps the content width.
 * Countdowns tick through a LaunchedEffect keyed on the counter, so each decrement restarts the
 * effect until zero fires the state's action. Highlighted text comes from buildAnnotatedString.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonView
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.isPortrait
import kotlinx.coroutines.delay

/**
 * Entry point that maps every ResultViewState subtype to a layout; the three countdown branches
 * own their counter here, so the private layouts below only ever receive already-resolved values.
 */
@Composable
fun ResultView(state: ResultViewState) {
    // Each countdown branch keeps its own remembered counter with no key, so a new state of the
    // same subtype at the same position keeps the running count and does not restart it from its
    // own countDown.
    when (state) {
        is ResultViewState.OneMessage -> {
            ResultView(
                type = state.headerType,
                icon = state.iconRes,
                message = state.message,
                buttonPos = state.buttonPos,
                buttonHint = state.bottomHint
            )
        }

        is ResultViewState.TwoButton    -> {
            ResultView(
                type = state.headerType,
                icon = state.iconRes,
                message = state.message,
                buttonPos = state.buttonPos,
                buttonNeg = state.buttonNeg,
                buttonHint = state.bottomHint,
                highlightMessage = state.highlightMessage
            )
        }
        is ResultViewState.CountDown -> {
            // Seconds left, seeded once from state.countDown; with countDown = 3 the screen shows
            // 3, 2, 1 and then 0 about one second apart.
            var cd by remember { mutableIntStateOf(state.countDown) }
            // Keyed on cd, so each decrement cancels this effect and launches a fresh one; leaving
            // the composition cancels the pending delay, and then no click fires.
            LaunchedEffect(cd) {
                if (cd == 0) {
                    // Reaching zero invokes the positive button's action automatically, with no
                    // user tap; it runs once, because cd stays at 0 and the key no longer changes.
                    state.buttonPos.onClick()
                } else {
                    delay(1000)
                    cd--
                }
            }

            // The positive button's label is replaced by the remaining seconds, clamped so it
            // never shows below 0, and it stays disabled until cd drops below 1, that is, until
            // the same moment the automatic click fires.
            val buttonPos = state.buttonPos.copy(
                message = StringValue.DynamicString((if (cd > 0) cd else 0).toString()),
                isEnable = cd < 1
            )
            ResultView(
                type = state.headerType,
                icon = state.iconRes,
                message = state.message,
                buttonPos = buttonPos,
                buttonNeg = state.buttonNeg,
                buttonHint = state.bottomHint
            )
        }
        is ResultViewState.CountDownInTextWithButton -> {
            // Same one-second countdown as above, but the count is shown in the message text and
            // the button keeps its own label.
            var cd by remember { mutableIntStateOf(state.countDown) }
            LaunchedEffect(cd) {
                if (cd == 0) {
                    state.buttonPos.onClick()
                } else {
                    delay(1000)
                    cd--
                }
            }

            // The formatted resource string takes the place of state.message entirely, so this
            // variant shows no separate message; cd is passed as text, for example "5".
            val countDown = StringValue.StringResource(
                resId = R.string.member_count_down_text,
                formatArgs = arrayOf(cd.toString())
            )
            // The icon is forced to null and no negative button is passed, so this branch always
            // renders a single button with no image.
            ResultView(
                type = state.headerType,
                icon = null,
                message = countDown,
                buttonPos = state.buttonPos,
                buttonHint = state.bottomHint
            )
        }
        is ResultViewState.CountDownInText -> {
            // Countdown with no buttons at all; on zero it calls countDownAction instead of a
            // button click.
            var cd by remember { mutableIntStateOf(state.countDown) }
            LaunchedEffect(cd) { /*這裡的key是cd本身，表示當cd的值改變時，會觸發這個LaunchedEffect*/
                if (cd == 0) {
                    state.countDownAction.invoke()
                } else {
                    delay(1000)
                    cd--
                }
            }

            // Only a StringResource gets the live count: its resId is kept and its format args are
            // replaced by the current cd. Any other StringValue is shown unchanged, so it will not
            // tick.
            val countDownText = when (val text = state.countDownText) {
                is StringValue.StringResource -> {
                    StringValue.StringResource(
                        resId = text.resId,
                        formatArgs = arrayOf(cd.toString())
                    )
                }
                else                          -> state.countDownText
            }
            // Goes to the button-less layout; the message and the countdown line render as
            // separate texts.
            CountDownInTextResultView(
                type = state.headerType,
                icon = state.iconRes,
                message = state.message,
                countDownText = countDownText,
                buttonHint = state.bottomHint
            )
        }
    }
}

/**
 * Picks the orientation-specific layout for the button-less countdown screen; both branches take
 * the same arguments in the same order.
 */
@Composable
private fun CountDownInTextResultView(
    type: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue
) {
    // Evaluated on every recomposition, so rotating the device swaps the whole layout; the counter
    // survives because it lives in the caller.
    if (isPortrait()) {
        PortraitCountDownInTextResultView(type, icon, message, countDownText, buttonHint)
    } else {
        LandingCountDownInTextResultView(type, icon, message, countDownText, buttonHint)
    }
}

/**
 * Landscape countdown layout: the header sits outside the LazyColumn so it stays fixed while the
 * single item below it scrolls on short screens.
 */
@Composable
private fun LandingCountDownInTextResultView(
    type: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue
) {
    val context = LocalContext.current
    HornySurface(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header(headerType = type)

            // A single item holding the whole body gives vertical scrolling without a fixed-height
            // column.
            LazyColumn {
                item {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Here only null hides the icon; the two ResultView layouts also treat -1
                        // as no icon.
                        if (icon != null) {
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(67.dp)
                                    .height(57.dp)
                            )
                            Spacer(modifier = Modifier.height(30.dp))
                        }

                        Text(
                            text = message.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = countDownText.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // The hint is drawn only when it is not StringValue.Empty, and the spacer
                        // above it is drawn either way.
                        if (buttonHint != StringValue.Empty) {
                            DisplayText(
                                color = colorNoD2,
                                text = buttonHint.asString(context)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared router for the screens that have buttons; null defaults let OneMessage omit the negative
 * button and the highlight.
 */
@Composable
private fun ResultView(
    type: HeaderType,
    icon: Int? = null,
    message: StringValue,
    highlightMessage: StringValue? = null,
    buttonPos: Button?,
    buttonNeg: Button? = null,
    buttonHint: StringValue
) {
    // Arguments are passed by position, so the order must match both targets' parameter lists
    // exactly.
    if (isPortrait()) {
        PortraitResultView(type, icon, message, highlightMessage, buttonPos, buttonNeg, buttonHint)
    } else {
        LandingResultView(type, icon, message, highlightMessage, buttonPos, buttonNeg, buttonHint)
    }
}

/**
 * Landscape layout with buttons, same fixed header and scrollable single item structure as the
 * landscape countdown layout.
 */
@Composable
private fun LandingResultView(
    type: HeaderType,
    icon: Int? = null,
    message: StringValue,
    highlightMessage: StringValue? = null,
    buttonPos: Button?,
    buttonNeg: Button? = null,
    buttonHint: StringValue
) {
    val context = LocalContext.current
    HornySurface(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header(headerType = type)

            // The icon, the message, the button row and the hint all sit in one item, so they
            // scroll together.
            LazyColumn {
                item {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Both null and -1 mean no icon, and the previews pass -1; the 30dp gap is
                        // skipped together with the image.
                        if (icon != null && icon != -1) {
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(67.dp)
                                    .height(57.dp)
                            )
                            Spacer(modifier = Modifier.height(30.dp))
                        }

                        // Without a highlight the message renders as plain text; otherwise the
                        // first match of the highlight is recoloured by buildAnnotatedString.
                        if (highlightMessage == null) {
                            LabelMediumText(text = message.asString(context), textAlign = TextAlign.Start)
                        } else {
                            LabelMediumText(
                                text = buildAnnotatedString(message, highlightMessage, context),
                                textAlign = TextAlign.Start
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))

                        // Negative button on the left, positive on the right; both carry weight
                        // 1f, so they split the width equally, and a lone button fills the whole
                        // row.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            buttonNeg?.let {
                                // The 24dp gap belongs to the negative button, so it disappears
                                // when that button is null.
                                ButtonView(modifier = Modifier.weight(1f), button = it)
                                Spacer(modifier = Modifier.width(24.dp))
                            }
                            buttonPos?.let { ButtonView(modifier = Modifier.weight(1f), button = it) }
                        }

                        Spacer(modifier = Modifier.height(20.dp))

                        if (buttonHint != StringValue.Empty) {
                            DisplayText(
                                color = colorNoD2,
                                text = buttonHint.asString(context)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Portrait countdown layout; it calls PortraitResultContainer without type, so the top band is
 * always the plain 62dp spacer whatever header was requested.
 */
@Composable
private fun PortraitCountDownInTextResultView(
    type: HeaderType,
    icon: Int?,
    message: StringValue,
    countDownText: StringValue,
    buttonHint: StringValue
) {
    val context = LocalContext.current
    PortraitResultContainer {
        // As in the landscape countdown layout, only null suppresses the image here.
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(1.5.dp)
                    .width(67.dp)
                    .height(57.dp)
            )
            Spacer(modifier = Modifier.height(30.dp))
        }

        Text(
            text = message.asString(context),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = countDownText.asString(context),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(20.dp))

        if (buttonHint != StringValue.Empty) {
            DisplayText(
                color = colorNoD2,
                text = buttonHint.asString(context)
            )
        }
    }
}

@Composable
private fun PortraitResultView(
    type: HeaderType,
    icon: Int? = null,
    message: StringValue,
    highlightMessage: StringValue? = null,
    buttonPos: Button?,
    buttonNeg: Button? = null,
    buttonHint: StringValue
) {
    val context = LocalContext.current
    // Unlike the countdown variant, the header type is passed through, so a PartyCard type shows
    // its label band at the top.
    PortraitResultContainer(type) {
        // icon
        if (icon != null && icon != -1) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(1.5.dp)
                    .width(67.dp)
                    .height(57.dp)
            )
            Spacer(modifier = Modifier.height(30.dp))
        }

        // message
        if (highlightMessage == null) {
            LabelMediumText(text = message.asString(context), textAlign = TextAlign.Start)
        } else {
            LabelMediumText(
                text = buildAnnotatedString(message, highlightMessage, context),
                textAlign = TextAlign.Start
            )
        }
        // Fixed 32dp between the message and the button row, matching the landscape layout.
        Spacer(modifier = Modifier.height(32.dp))

        // button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same ordering and equal-weight split as the landscape button row.
            buttonNeg?.let {
                ButtonView(modifier = Modifier.weight(1f), button = it)
                Spacer(modifier = Modifier.width(24.dp))
            }
            buttonPos?.let { ButtonView(modifier = Modifier.weight(1f), button = it) }
        }

        // With a hint present this 20dp and the inner 20dp stack, giving 40dp above the hint in
        // portrait against 20dp in landscape.
        Spacer(modifier = Modifier.height(20.dp))

        buttonHint.let {
            if (buttonHint != StringValue.Empty) {
                Spacer(modifier = Modifier.height(20.dp))
                DisplayText(
                    color = colorNoD2,
                    text = buttonHint.asString(context)
                )
            }
        }
    }
}

/**
 * Builds the message with the first occurrence of the highlight text coloured color6; both
 * StringValues are resolved with the given context before matching.
 */
@Composable
fun buildAnnotatedString(
    message: StringValue,
    highlightMessage: StringValue,
    context: Context
): AnnotatedString {
    val msg = message.asString(context)
    val highlight = highlightMessage.asString(context)
    // Inside, the call with a trailing lambda resolves to the Compose text builder, not to this
    // same-named function, because the argument lists differ.
    return buildAnnotatedString {
        // The match is case-sensitive and finds the first hit only; for "Message with highlight"
        // and "highlight" start is 13 and end is 13 + 9 = 22.
        val start = msg.indexOf(highlight)
        append(msg)
        // When the highlight text is not found, the message is returned whole and unstyled.
        if (start != -1) {
            addStyle(style = SpanStyle(color = color6), start = start, end = start + highlight.length)
        }
    }
}

/**
 * Shared portrait frame: full size on a color10 background with side and bottom padding, and inset
 * from display cutouts so content avoids notches.
 */
@Composable
private fun PortraitResultContainer(
    type: HeaderType = HeaderType.Empty,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color10)
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp)
            .windowInsetsPadding(WindowInsets.displayCutout),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top band is 62dp in either case, so content starts at the same height whether or not
        // the PartyCard label is shown.
        when (type) {
            HeaderType.PartyCard -> {
                Box(
                    modifier = Modifier
                        .height(62.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LabelMediumText(
                        text = stringResource(R.string.deposit_sub_name_text),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            else                 -> Spacer(modifier = Modifier.height(62.dp))
        }

        // Width is capped at 500dp and centred by the outer column, while children align to the
        // start; content runs in ColumnScope, so callers can still centre single children with
        // align.
        Column(
            modifier = Modifier.widthIn(max = 500.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

/**
 * Previews pass iconRes = -1 to exercise the no-icon path without a drawable resource.
 */
@Preview
@Composable
fun PreviewOneMessageResult() {
    HornySDKTheme {
        ResultView(
            ResultViewState.OneMessage(
                headerType = HeaderType.Empty,
                iconRes = -1,
                message = StringValue.DynamicString("Message"),
                buttonPos = Button(message = StringValue.DynamicString("OK"), onClick = {}),
                bottomHint = StringValue.Empty
            )
        )
    }
}

@Preview
@Composable
fun PreviewTwoButtonResult() {
    HornySDKTheme {
        ResultView(
            ResultViewState.TwoButton(
                headerType = HeaderType.Empty,
                iconRes = -1,
                message = StringValue.DynamicString("Message with highlight"),
                highlightMessage = StringValue.DynamicString("highlight"),
                buttonPos = Button(message = StringValue.DynamicString("OK"), onClick = {}),
                buttonNeg = Button(message = StringValue.DynamicString("Cancel"), onClick = {}),
                bottomHint = StringValue.Empty
            )
        )
    }
}

@Preview
@Composable
fun PreviewPortraitTwoButtonResult() {
    HornySDKTheme {
        ResultView(
            ResultViewState.TwoButton(
                headerType = HeaderType.Empty,
                iconRes = -1,
                message = StringValue.DynamicString("Message with highlight"),
                highlightMessage = StringValue.DynamicString("highlight"),
                buttonPos = Button(message = StringValue.DynamicString("OK"), onClick = {}),
                buttonNeg = Button(message = StringValue.DynamicString("Cancel"), onClick = {}),
                bottomHint = StringValue.DynamicString("Hint")
            )
        )
    }
}

@Preview
@Composable
fun PreviewPortraitOneMessageResult() {
    HornySDKTheme {
        ResultView(
            ResultViewState.OneMessage(
                headerType = HeaderType.Empty,
                iconRes = -1,
                message = StringValue.DynamicString("Message"),
                buttonPos = Button(message = StringValue.DynamicString("OK"), onClick = {}),
                bottomHint = StringValue.DynamicString("Hint")
            )
        )
    }
}

/**
 * The countdown runs in the interactive preview; at zero it fires the empty onClick of the
 * positive button.
 */
@Preview
@Composable
fun PreviewPortraitCountDownMessageResult() {
    HornySDKTheme {
        ResultView(
            ResultViewState.CountDown(
                headerType = HeaderType.Empty,
                iconRes = -1,
                message = StringValue.DynamicString("Message"),
                countDown = 5,
                buttonPos = Button(message = StringValue.DynamicString("OK"), onClick = {}),
                buttonNeg = Button(message = StringValue.DynamicString("Cancel"), onClick = {}),
                bottomHint = StringValue.Empty
            )
        )
    }
}

/**
 * Returns the countdown layout as a LazyItemScope lambda for use as a lazy-list item, with the
 * icon shrunk to 33×28dp and placed beside the texts instead of above them.
 */
fun landingCountDownItem(
    iconId:Int?,
    message:StringValue,
    context: Context,
    countDownText: StringValue,
    btnHint:StringValue
): @Composable (LazyItemScope.() -> Unit) {
    // context is captured when this builder is called, not read inside composition, so strings
    // resolve with the caller's context.
    return {
        SmallColumn {
            Spacer(modifier = Modifier.height(30.dp))
            // An icon id of -1 hides the whole row, texts included.
            if (iconId != -1) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With iconId null the row still shows, just without an image and its 15dp
                    // gap; only -1 removes the row.
                    if (iconId != null) {
                        Image(
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(1.5.dp)
                                .width(33.dp)
                                .height(28.dp),
                            painter = painterResource(id = iconId),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = message.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = countDownText.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // As in the other layouts, the hint appears only when it is not
                        // StringValue.Empty, and the 20dp spacer above it is drawn regardless.
                        if (btnHint != StringValue.Empty)
                            DisplayText(text = btnHint.asString(context), color = colorNoD2)
                    }
                }
            }
        }
    }
}
