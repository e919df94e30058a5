/*
 * Checks that ResultScreen and ResultView draw each ResultViewState layout and route its buttons
 * and timers back. RecordingResultViewModel builds its state from a lambda that receives both the
 * view model and the ViewResult, so buttons built inside that lambda call submitAction on the same
 * view model. Its processPosClick and processNegClick overrides log which button fired and with
 * which result, and each test compares that log. The count-down test skips the view model: it
 * feeds ResultView a snapshot state directly, moves the clock by hand and swaps the state between
 * three layouts.
 */
package com.fendavo.sdk.ui.result

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import com.fendavo.sdk.ComposeHostRule
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultAction
import com.fendavo.sdk.presentation.util.result.ResultScreenState
import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.result.ResultView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    /**
     * Order 0 makes this rule wrap the compose rule below. Whatever it sets up is therefore in
     * place before any content is composed and stays until after the composition is torn down.
     */
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    /**
     * Wraps a literal as a DynamicString, so an assertion can look for the same literal on screen.
     */
    private fun text(s: String) = StringValue.DynamicString(s)

    /** Records which result each button reported, as the flows' result view models do. */
    private class RecordingResultViewModel(private val layout: (ResultViewModel, ViewResult) -> ResultViewState) : ResultViewModel() {
        // Each entry pairs the button that fired with the ViewResult it reported. The list keeps
        // call order, so a test can check which button fired first.
        val clicks = mutableListOf<Pair<String, ViewResult?>>()
        // Passes this view model into the layout lambda, so a button's onClick can submit to the
        // same instance whose overrides record the click. The shown result is then stored together
        // with its layout.
        override fun initState(result: ViewResult) = setState(ResultScreenState(result, layout(this, result)))
        override fun processPosClick(viewResult: ViewResult?) { clicks += "pos" to viewResult }
        override fun processNegClick(viewResult: ViewResult?) { clicks += "neg" to viewResult }
    }

    @Test
    fun oneMessageShowsTheResultAndItsButtonReportsTheShownResult() {
        // The message is taken from result.msg, so the text asserted below proves the layout was
        // built from the result given to initState.
        val viewModel = RecordingResultViewModel { vm, result ->
            ResultViewState.OneMessage(
                headerType = HeaderType.Logo(),
                iconRes = R.drawable.ic_cela_warning,
                message = result.msg,
                buttonPos = Button(StringValue.StringResource(R.string.common_back_btn)) { vm.submitAction(ResultAction.OnPosAction) },
                bottomHint = text("hint below")
            )
        }
        val result = ViewResult.Member.Error(text("Report failed"))
        viewModel.initState(result)
        // The state is set before setContent, so the very first composition already shows the
        // OneMessage layout.
        rule.setContent { HornySDKTheme { ResultScreen(viewModel) } }

        rule.onNodeWithText("Report failed").assertExists()
        rule.onNodeWithText("hint below").assertExists()
        // The positive button's label comes from the common_back_btn string resource, and the test
        // finds it by its English text.
        rule.onNodeWithText("Back").performClick()
        // One tap gives exactly one "pos" entry, and it carries the same result object that was
        // passed to initState. The test relies on submitAction(OnPosAction) reaching
        // processPosClick with the shown result.
        assertEquals(listOf("pos" to result), viewModel.clicks)
    }

    @Test
    fun twoButtonShowsTheHighlightedMessageAndBothButtonsFire() {
        val viewModel = RecordingResultViewModel { vm, result ->
            ResultViewState.TwoButton(
                headerType = HeaderType.PartyCard,
                message = text("Buy the party card for 30 days"),
                highlightMessage = text("30 days"),
                buttonPos = Button(text("Buy")) { vm.submitAction(ResultAction.OnPosAction) },
                buttonNeg = Button(text("Later"), type = ButtonType.Holo) { vm.submitAction(ResultAction.OnNegAction) },
            )
        }
        // The layout ignores this result's own texts ("m", "h") and supplies its own message. The
        // result only has to come back unchanged with each click.
        val result = ViewResult.Deposit.PartyCardBuyHint(text("m"), text("h"))
        viewModel.initState(result)
        rule.setContent { HornySDKTheme { ResultScreen(viewModel) } }

        // Marking "30 days" as the highlight still leaves the whole sentence matchable as one text
        // node.
        rule.onNodeWithText("Buy the party card for 30 days").assertExists()
        rule.onNodeWithText("Later").performClick()
        rule.onNodeWithText("Buy").performClick()
        // The log keeps tap order, Later before Buy, and both entries carry the same result.
        assertEquals(listOf("neg" to result, "pos" to result), viewModel.clicks)
    }

    @Test
    fun eachCountDownFiresItsActionOnceWhenItReachesZero() {
        // Collects the name of each layout's action in the order the actions fire.
        val fired = mutableListOf<String>()
        val states = listOf(
            ResultViewState.CountDown(
                headerType = HeaderType.Empty, message = text("Paid"), countDown = 2,
                buttonPos = Button(text("OK")) { fired += "countDown" },
                buttonNeg = Button(text("Cancel")) { fired += "cancel" }
            ),
            ResultViewState.CountDownInTextWithButton(
                headerType = HeaderType.DepositResult, message = text("Waiting"), countDown = 2,
                buttonPos = Button(text("Back")) { fired += "inTextWithButton" }
            ),
            ResultViewState.CountDownInText(
                headerType = HeaderType.Empty, message = text("Bound"), countDown = 2,
                countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
                countDownAction = { fired += "inText" }
            ),
        )
        // A snapshot state, so assigning a new layout later recomposes ResultView in place. Each
        // layout then starts its own two-second count.
        var state by mutableStateOf<ResultViewState>(states[0])
        // With auto-advance off, time moves only through the explicit advance calls. That lets the
        // test look at the screen midway, before the count reaches zero.
        rule.mainClock.autoAdvance = false
        rule.setContent { HornySDKTheme { ResultView(state) } }

        // CountDown: the positive button shows the seconds left and is disabled until zero.
        rule.onNodeWithText("2").assertIsNotEnabled()
        // Advancing 1,500 ms stays below the 2-second count, so nothing may have fired yet.
        rule.mainClock.advanceTimeBy(1_500)
        assertEquals(emptyList<String>(), fired)
        // A further 1,000 ms brings the total to 2,500 ms, past the two seconds. waitForIdle lets
        // the finished timer run its action before the check.
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
        assertEquals(listOf("countDown"), fired)

        // CountDownInTextWithButton writes the seconds into the message.
        state = states[1]
        // The write to state happened outside any composition. Sending apply notifications pushes
        // it to the composer, and the one-frame advance then draws the new layout.
        Snapshot.sendApplyNotifications()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Returning in 2 seconds...").assertExists()
        // Another 2,500 ms passes this layout's two seconds. Only "inTextWithButton" is added,
        // which shows the first layout's timer did not carry over or fire again.
        rule.mainClock.advanceTimeBy(2_500)
        rule.waitForIdle()
        assertEquals(listOf("countDown", "inTextWithButton"), fired)

        // CountDownInText fills its own text resource and has no button; both texts read on the
        // dark result background, in the theme's onSurface colour.
        state = states[2]
        Snapshot.sendApplyNotifications()
        rule.mainClock.advanceTimeByFrame()
        // Checks the message and the count-down line separately, since each is its own text node.
        for (shown in listOf("Bound", "Returning in 2 seconds...")) {
            val layout = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the node's laid-out text. The !! fails the
            // test if the node offers no such action, and single() fails it unless exactly one
            // layout came back.
            rule.onNodeWithText(shown).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            assertEquals(color5, layout.single().layoutInput.style.color)
        }
        rule.mainClock.advanceTimeBy(2_500)
        rule.waitForIdle()
        // The third layout's timer fires once after its own two seconds, leaving each action
        // recorded exactly once.
        assertEquals(listOf("countDown", "inTextWithButton", "inText"), fired)
    }
}
