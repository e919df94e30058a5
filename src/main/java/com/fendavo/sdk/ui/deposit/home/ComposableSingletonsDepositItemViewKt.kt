/*
 * Holds composable lambdas for the deposit item views. Two are identical loading slots for a Coil
 * SubcomposeAsyncImage that show a spinner. The third is a sample LandingDepositItemView, and the
 * last wraps that sample in a Material Surface.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDepositItemViewKt {

    /**
     * Both parameters are discarded, so the spinner looks the same whatever image is loading;
     * lambda-2 repeats it unchanged.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable
        (
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        loading: AsyncImagePainter.State.Loading
    ) -> Unit = { _, _ ->
        CircularProgressIndicator()
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable
        (
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        loading: AsyncImagePainter.State.Loading
    ) -> Unit = { _, _ ->
        CircularProgressIndicator()
    }

    /**
     * PartyCardViewItem takes its arguments by position, so reordering its constructor parameters
     * would silently change this sample.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        // 1000 paid and 50 free currency with 200 HP, at a price passed as the text "300".
        LandingDepositItemView(
            itemImageRes = R.drawable.img_cela_partycard,
            paidCurrencyAmount = 1000,
            freeCurrencyAmount = 50,
            hpAmount = 200,
            price = "300",
            partyCard = PartyCardViewItem(1, emptyList(), emptyList(), 0L)
        )
    }

    /**
     * Reuses lambda-3 as the Surface content, so both render the same item, with the Surface
     * supplying the background and content color behind it.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda-3`)
    }
}
