/*
 * Renders the deposit payment picker: a list of payment options and, below it, a list of the
 * channels of the selected option. PaymentSelectView chooses a layout by orientation. Landscape
 * draws bordered tiles through DynamicGrid and PaymentItemGridView, and portrait draws rows
 * through PortraitTextSelectItemView. Selection lives with the caller: these composables only
 * compare items with the passed state and channel and report clicks through the two callbacks, so
 * highlights change only when the caller passes the new values back. Channels come from
 * getAllChannelsOfEachCompany on the selected option's paymentType.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.DynamicGrid

@Composable
fun PaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    // The layout is chosen again on each composition, and both branches take the same five
    // arguments, so callers need no orientation handling of their own.
    val isPortrait = isPortrait()
    if (isPortrait) {
        PortraitPaymentSelectView(
            optionItemStates = optionItemStates,
            state = state,
            onOptionSelectedAction = onOptionSelectedAction,
            channel = channel,
            onSelectedChannel = onSelectedChannel
        )
    } else {
        LandingPaymentSelectView(
            optionItemStates = optionItemStates,
            state = state,
            onOptionSelectedAction = onOptionSelectedAction,
            channel = channel,
            onSelectedChannel = onSelectedChannel
        )
    }
}

/**
 * Draws the landscape layout: a grid of option tiles, then an animated grid of channel tiles for
 * the selected option.
 */
@Composable
fun LandingPaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    val paymentType = state?.paymentType
    // A tile is highlighted when it equals state, so when state is null no option tile is
    // highlighted.
    DynamicGrid(optionItemStates, 108.dp) {
        PaymentItemGridView(
            state = it,
            isSelected = it == state,
            onItemClick = { item ->
                onOptionSelectedAction(item)
            }
        )
    }

    // With no option selected, paymentType is null, allChannels is null and the size falls back to
    // 0. An option whose lookup returns an empty list also gives 0, so the channel section is
    // hidden in both cases.
    val allChannels = paymentType?.run {
        getAllChannelsOfEachCompany(paymentType)
    }
    val isShowSelectChannel = (allChannels?.size ?: 0) > 0

    // The channel section expands when the selection moves to an option with channels and shrinks
    // when it moves back to none.
    AnimatedVisibility(
        visible = isShowSelectChannel,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This small marker has no content description, so accessibility services skip it.
                Image(
                    painterResource(id = R.drawable.ic_cela_polygon_3),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                )
            }

            // This check also needs companies to be non-empty. If the section is visible but
            // companies is empty, only the marker is shown.
            if (paymentType != null && paymentType.companies.isNotEmpty()) {
                val channels = getAllChannelsOfEachCompany(paymentType)
                DynamicGrid(channels, 108.dp) {
                    // Every channel tile gets the selected option's image resource as its
                    // fallback, not the channel's own. This is -1 when state is null, and -1 makes
                    // PaymentItemGridView leave the tile without an image.
                    val image = state?.getDisplayImageRes() ?: -1
                    PaymentItemGridView(
                        state = it,
                        showImageRes = image,
                        isSelected = it == channel,
                        onItemClick = { item ->
                            onSelectedChannel(item)
                        }
                    )
                }
                // This bottom gap is added only when the channel grid is drawn.
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
    }
}

@Composable
fun PortraitPaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    // Same flow as the landscape layout, but options and channels appear as text rows instead of
    // image tiles.
    val paymentType = state?.paymentType
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Option rows are 12.dp apart. Each row passes its own item to the callback and is
            // highlighted by equality with state.
            optionItemStates.forEach { itemState ->
                PortraitTextSelectItemView(
                    isSelected = itemState == state,
                    data = itemState,
                    onClick = { onOptionSelectedAction(it) },
                    text = itemState.getDisplayText()
                )
            }
        }
    }

    // Visibility follows the same rule as the landscape layout: the section shows only when the
    // selected option's channel list is non-empty.
    val allChannels = paymentType?.run {
        getAllChannelsOfEachCompany(paymentType)
    }
    val isShowSelectChannel = (allChannels?.size ?: 0) > 0

    AnimatedVisibility(
        visible = isShowSelectChannel,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The arrow points from the options to the channels. It is drawn with Icon's
                // default tint and has no content description.
                Icon(
                    painterResource(id = R.drawable.ic_cela_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp)
                )
            }

            if (paymentType != null && paymentType.companies.isNotEmpty()) {
                val channels = getAllChannelsOfEachCompany(paymentType)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Channel rows are 20.dp apart, and a row is highlighted when it equals the
                    // passed channel.
                    channels.forEach {
                        PortraitTextSelectItemView(
                            isSelected = it == channel,
                            data = it,
                            onClick = { item ->
                                onSelectedChannel(item)
                            },
                            text = it.getDisplayText()
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Generic over Display, so the same tile serves both options and channels. By default the fallback
 * image is the item's own resource.
 */
@Composable
fun <T : Display> PaymentItemGridView(
    state: T,
    showImageRes: Int = state.getDisplayImageRes(),
    isSelected: Boolean = false,
    onItemClick: (T) -> Unit,
) {
    // A selected tile gets a 2.dp border in the primary color, and other tiles get 1.dp in
    // colorNoD2. The same color is reused for the label below.
    val shapeBorderWidth = if (isSelected) 2.dp else 1.dp
    val shapeBorderColor = if (isSelected) MaterialTheme.colorScheme.primary else colorNoD2
    // The click covers the whole column, so tapping the label also selects the item.
    Column(
        Modifier.clickable { onItemClick(state) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .height(61.dp)
                .fillMaxWidth()
                .border(shapeBorderWidth, shapeBorderColor, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // -1 means no image is drawn at all, but the box keeps its 61.dp height, so tiles in a
            // row stay aligned.
            if (showImageRes != -1) {
                // Coil loads the remote image from getImageUrl. The local resource is shown only
                // if that request fails.
                AsyncImage(
                    model = state.getImageUrl(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(73.dp, 40.dp),
                    error = painterResource(id = showImageRes),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = state.getDisplayText(),
            style = MaterialTheme.typography.displaySmall,
            color = shapeBorderColor,
            textAlign = TextAlign.Center
        )
    }
}
