/*
 * Both composables draw the policy list, one for landscape and one for portrait, and send every
 * user event to the caller's single onAction callback. Pressing back sends PolicesHomeAction.BACK,
 * and tapping an entry sends OnItemClick carrying that entry. The landscape view puts the items in
 * a two-column grid below a Header, and the portrait view stacks them in a Column inside a
 * scrolling layout with a text header. Each callback is wrapped in remember, so the same lambda is
 * reused across recompositions until its keys change.
 */
package com.fendavo.sdk.ui.polices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.DynamicGrid
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingBubbleItemView
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.PortraitBubbleItemView

/**
 * 政策信息的主页
 */

@Composable
fun LandingPolicesHomeView(
    items : List<PolicesMemberItem>,
    onAction : (PolicesHomeAction) -> Unit
){
    HornySurface {
        Header(
            headerType = HeaderType.MemberHeaderType.Polices(),
            onAction = remember(onAction) {
                { action ->
                    when (action) {
                        // Only back is passed on to the caller, and a title click or any other
                        // header action does nothing here.
                        HeaderAction.BackAction -> onAction(PolicesHomeAction.BACK)
                        HeaderAction.TitleClickAction -> {}
                        else -> { }
                    }
                }
            }
        )

        // A fixed 20dp gap separates the header from the grid.
        Spacer(modifier = Modifier.height(20.dp))

        LandingColumn {
            DynamicGrid(
                items = items,
                columns = 2,
                horizontalSpacing = 0.dp,
                content = { policesItem: PolicesMemberItem ->
                    val onClick = remember(onAction, policesItem) {
                        {
                            // The remember is keyed on both onAction and the item, so a new
                            // handler is built only when the callback or the item in that cell
                            // changes.
                            onAction(PolicesHomeAction.OnItemClick(policesItem))
                        }
                    }
                    LandingBubbleItemView(
                        enabled = true,
                        item = policesItem,
                        onClick = onClick
                    )
                }
            )
        }
    }
}

/**
 * Emits the same two actions as the landscape view, but its header shows the member_polices_btn
 * string as its title.
 */
@Composable
fun PortraitPolicesHomeView(
    items : List<PolicesMemberItem>,
    onAction : (PolicesHomeAction) -> Unit
){
    PortraitHeaderScrollLayout(

        headerContent = TextHeader(

            title = StringValue.StringResource(R.string.member_polices_btn),
            showBack = true,
            onBack = remember(onAction) {
                {
                    onAction(PolicesHomeAction.BACK)
                }
            }

        )

    ) {
        // Entries sit 12dp apart and are aligned to the start edge, and an empty list leaves only
        // the header.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each item's remember is tied to its position in the loop, and because the item is
            // also a key, a different item at that position rebuilds the handler.
            items.forEach { item ->
                val onClick = remember(onAction, item) {
                    {
                        onAction(PolicesHomeAction.OnItemClick(item))
                    }
                }

                // Every entry is drawn enabled, the same as the landing grid.
                PortraitBubbleItemView(
                    enabled = true,
                    item = item,
                    onClick = onClick
                )
            }
        }

    }
}
