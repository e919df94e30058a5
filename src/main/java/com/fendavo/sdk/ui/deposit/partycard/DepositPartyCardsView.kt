/*
 * Renders the party-card deposit screen in Compose. It picks a portrait or non-portrait layout,
 * and within that layout either an amount-selection page or a main purchase page according to
 * state.contentPage. All views are stateless: they read DepositPartyCardViewState and report user
 * intent only through onAction. Page switches, payment method and channel picks, invoice edits and
 * pay clicks therefore flow back as DepositPartyCardAction values to whoever owns the state. The
 * main page shows the pack's paid coins, free coins and HP beside a payment column that
 * PartyCardPaymentView builds from the selection, payment options, an optional invoice form and a
 * pay footer.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.vo.deposit.paidCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardsHP
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardContentPage
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState
import com.fendavo.sdk.ui.deposit.component.PartyCardFooter
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.home.LandingDepositItemView
import com.fendavo.sdk.ui.deposit.home.PortraitDepositItemView
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.portrait.OnlyTextNavigateBarHeader
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.VerticalNormalDivider

/**
 * Both layouts receive the same state and callback, so a rotation swaps only the layout; what is
 * selected survives as long as the caller keeps the state.
 */
@Composable
fun PartyCardView(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    if (isPortrait()) {
        PortraitPartyCardView(state, onAction)
    } else {
        LandingPartyCardView(state, onAction)
    }
}

@Composable
fun LandingPartyCardView(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    // AnimatedContent is keyed on contentPage, so a page change cross-fades the old and new pages;
    // any page value other than Main or SelectAmount renders nothing.
    AnimatedContent(state.contentPage, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "") { contentPage ->
        when (contentPage) {
            PartyCardContentPage.Main -> {
                // If selectedAmount or showPack is still null, the Main page draws nothing for
                // this composition and appears once the state supplies both.
                val selectedAmount = state.selectedAmount ?: return@AnimatedContent
                val pack = state.showPack ?: return@AnimatedContent
                Row(
                    modifier = Modifier.fillMaxSize().padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The pack's counts are widened to Long for the item view, while the price
                    // comes from the selected amount rather than from the pack.
                    LandingDepositItemView(
                        paidCurrencyAmount = pack.paidCoins.toLong(),
                        freeCurrencyAmount = pack.rewardFreeCoins.toLong(),
                        hpAmount = pack.rewardsHP.toLong(),
                        price = selectedAmount.amount,
                        itemImageRes = R.drawable.img_cela_partycard,
                        partyCard = state.showPartyCard,
                    )
                    VerticalNormalDivider()
                    // The payment column sits in a single-item LazyColumn so it can scroll on its
                    // own while the item view on the left stays in place.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        item {
                            PartyCardPaymentView(state, onAction)
                        }
                    }
                }
            }

            PartyCardContentPage.SelectAmount -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // The background image is cropped to fill the whole box, and the selection
                    // view is drawn on top of it because it comes later in the Box.
                    Image(
                        painter = painterResource(id = R.drawable.bg_page_partycard),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    LandingPartyCardSelectView(state = state, onAction = onAction)
                }
            }

            else -> Unit
        }
    }
}

@Composable
fun PortraitPartyCardView(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    AnimatedContent(state.contentPage, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "") { contentPage ->
        when (contentPage) {
            PartyCardContentPage.SelectAmount -> {
                PortraitPartyCardSelectPage(state, onAction)
            }

            PartyCardContentPage.Main -> {
               PortraitPartyCardMainPage(state, onAction)
            }
            else -> Unit
        }
    }
}

@Composable
private fun PortraitPartyCardSelectPage(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    // The cutout inset keeps the header and content clear of any display cutout while the gradient
    // still fills the full screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SdkGradient.partyCardPortraitPageGradient)
            .windowInsetsPadding(WindowInsets.displayCutout),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OnlyTextNavigateBarHeader(
                title = StringValue.StringResource(R.string.deposit_sub_name_text),
                showBack = true,
                onBack = PortraitPartyCardSelectBackAction,
            ).NavigateBar(true)
            PortraitCanvasScaler {
                PortraitPartyCardSelectView(state, onAction)
            }
        }
    }
}

@Composable
private fun PortraitPartyCardMainPage(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    // As on the other layout, the main page renders nothing until both the selected amount and the
    // pack are present.
    val selectedAmount = state.selectedAmount ?: return
    val pack = state.showPack ?: return
    PortraitHeaderScrollLayout(
        headerContent = OnlyTextNavigateBarHeader(
            title = StringValue.StringResource(R.string.deposit_sub_name_text),
            showBack = true,
            onBack = remember(onAction) {
                {
                    // Back from the main page returns to amount selection instead of leaving the
                    // screen.
                    onAction(DepositPartyCardAction.GoToSelectAmount)
                }
            },
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PortraitDepositItemView(
                paidCurrencyAmount = pack.paidCoins.toLong(),
                freeCurrencyAmount = pack.rewardFreeCoins.toLong(),
                hpAmount = pack.rewardsHP.toLong(),
                price = selectedAmount.amount,
                itemImageRes = R.drawable.img_cela_partycard,
                partyCard = state.showPartyCard,
                partyCardShowAmount = state.selectedAmount,
            )
            Spacer(Modifier.height(20.dp))
            PartyCardPaymentView(state, onAction)
        }
    }
}

@Composable
fun PartyCardPaymentView(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PartyCardPaySelectView(state, onAction)
        // Choosing a payment option or a channel is reported as SelectPayMethod or
        // SelectChannelAction; the highlighted item comes back through state on the next
        // recomposition.
        PaymentSelectView(
            state.paymentOptionDataItems,
            state.selectedOptionItem,
            remember(onAction) { { item: PaymentOptionItemState -> onAction(DepositPartyCardAction.SelectPayMethod(item)) } },
            state.selectedChannel,
            remember(onAction) { { channel: Channel -> onAction(DepositPartyCardAction.SelectChannelAction(channel)) } },
        )
        // The invoice form shows only when the invoice type is not None, a channel is chosen and
        // that channel's invoice_required is nonzero. For example, a channel with invoice_required
        // = 1 expands the form, and switching to one with 0 shrinks it away.
        AnimatedVisibility(
            visible = !(
                state.invoiceState.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeNone
                    || state.selectedChannel == null
                    || state.selectedChannel.invoice_required == 0
                    ),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The callback casts each InvoiceView action to OnInvoiceStateChange, so it expects
            // only that subtype, and it re-wraps the carried invoice state as the party-card
            // action.
            InvoiceView(state.invoiceState, remember(onAction) { { invoiceAction -> onAction(DepositPartyCardAction.OnInvoiceStateChange((invoiceAction as InvoiceAction.OnInvoiceStateChange).state)) } })
        }
        // Pay is enabled only with both an option and a channel, plus either a completed invoice
        // or a channel with invoice_required = 0. For example, an incomplete invoice on an
        // invoice_required = 1 channel keeps it disabled.
        PartyCardFooter(
            enablePay = state.selectedOptionItem != null
                && state.selectedChannel != null
                && (state.invoiceState.isInvoiceComplete || state.selectedChannel.invoice_required == 0),
            onClickPay = remember(onAction) {
                {
                    onAction(DepositPartyCardAction.OnClickPay)
                }
            }
        )
        // The trailing spacer leaves room below the footer at the end of the scrolling column.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * The preview renders the whole screen on a 1280 by 720 canvas, using the sample state from
 * PartyCardPreview.WithEmail and a no-op callback.
 */
@Preview(heightDp = 720, widthDp = 1280)
@Composable
fun DepositMemberCardsViewPreview() {
    HornySDKTheme(false) {
        PartyCardView(
            PartyCardPreview.WithEmail(),
            {},
        )
    }
}

@Preview(widthDp = 480, heightDp = 840)
@Composable
fun FooterPreview() {
    // The footer preview shows the pay button in its disabled state with a click handler that does
    // nothing.
    HornySDKTheme(false) {
        PartyCardFooter(false) {}
    }
}
