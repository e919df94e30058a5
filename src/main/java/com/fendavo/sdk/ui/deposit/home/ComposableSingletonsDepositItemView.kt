/*
 * Holds six composable lambdas for the deposit item view, each created once in this object by
 * composableLambdaInstance with a fixed integer key and tracked = false, so every caller shares
 * the same instance. Two take Coil's SubcomposeAsyncImageScope and Loading state and hand them to
 * card image views, and two draw party card backgrounds. The last two form a preview chain in
 * which lambda_6 reuses lambda_5. The cast after each call gives the lambda its concrete
 * composable function type.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem

/**
 * Composable singletons for DepositItemView
 * @property lambda_5 Previews PortraitDepositItemView
 * @property lambda_6 Previews [lambda_5] inside a Surface
 */
object ComposableSingletonsDepositItemView {
    /**
     * Shown while Coil's subcompose image is still loading: the scope, passed on as this, and the
     * Loading state both go straight to NoDepositCardImageView.
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -1974533017, tracked = false,
        block = @Composable fun SubcomposeAsyncImageScope.(state: AsyncImagePainter.State.Loading) {
            NoDepositCardImageView(this, state)
        }
    ) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = -781334942, tracked = false,
        block = @Composable fun SubcomposeAsyncImageScope.(state: AsyncImagePainter.State.Loading) {
            // Same loading slot as lambda_1, but it draws the card with the colours
            // PartyCardColors gives for level 1.
            DepositCardImageView(
                scope = this,
                state = state,
                cardColor = PartyCardColors.fromLevel(1)
            )
        }
    ) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit

    internal val lambda_3 = composableLambdaInstance(
        key = -522643969, tracked = false
    ) @Composable {
        DefaultPartyCardBg()
    } as @Composable () -> Unit

    internal val lambda_4 = composableLambdaInstance(
        key = -1039908486, tracked = false
    ) @Composable {
        LightPartyCardBg()
    } as @Composable () -> Unit

    /**
     * Preview-only data. Both lists in partyCard are empty, so the card renders with no entries.
     */
    internal val lambda_5 = composableLambdaInstance(
        key = -995751989, tracked = false
    ) @Composable {
        // Amounts are Long values, while price is a preformatted string that the view receives as
        // text.
        PortraitDepositItemView(
            itemImageRes = R.drawable.img_cela_partycard,
            paidCurrencyAmount = 1000L,
            freeCurrencyAmount = 50L,
            hpAmount = 200L,
            price = "300",
            partyCard = PartyCardViewItem(1, emptyList(), emptyList(), 0L),
            partyCardShowAmount = PartyCardShowAmount(1, 100, "100", 1, true)
        )
    } as @Composable () -> Unit

    internal val lambda_6 = composableLambdaInstance(
        key = 148917168, tracked = false
    ) @Composable {
        // lambda_5 itself is the Surface content, so the preview picks up the theme's surface
        // background and content colour.
        Surface(content = lambda_5)
    } as @Composable () -> Unit
}
