/*
 * Renders the member root screen from a MemberRootViewState, picking a portrait or landscape
 * layout by screen orientation. Both layouts show the status head and then the member methods
 * derived from the same status. Exit and item clicks go back out through onAction. Deposit is
 * enabled only for a logged-in status. MemberItemsView turns that flag into per-item enabled and
 * highlight states, shown as a column in portrait or a two-column grid otherwise.
 */
package com.fendavo.sdk.ui.member.root

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.member.root.MemberRootViewAction
import com.fendavo.sdk.presentation.member.root.MemberRootViewState
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.member.MemberMethod
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.DynamicGrid
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingBubbleItemView
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.PortraitBubbleItemView

@Composable
fun MemberRootView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit,
){

    // isPortrait is read during composition, so a rotation recomposes and swaps layouts while the
    // same state and onAction are passed through.
    if(isPortrait()){
        PortraitMemberView(state = state, onAction = onAction)
    }else{
        LandingMemberView(state = state, onAction = onAction)
    }
}

@Composable
fun LandingMemberView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit,
){

    // Only MemberStatus.LoggedIn enables deposit; every other status leaves the deposit item
    // disabled.
    val enableDeposit = state.status is MemberStatus.LoggedIn
    HornySurface{
        Header(headerType = HeaderType.MemberHeaderType.Root()) {
            // The header's back action sends Exit, matching onBack in the portrait layout.
            onAction(MemberRootViewAction.Exit)
        }

        Spacer(Modifier.height(20.dp))

        LazyColumn {

            item {
                LandingColumn {
                    MemberRootHead(status = state.status)
                    // The items come from the same status as the head above, so the two cannot
                    // disagree.
                    val memberRootItems = state.status.getMemberRootItems()
                    Spacer(Modifier.height(12.dp))
                    MemberItemsView(
                        list = memberRootItems,
                        enableDeposit = enableDeposit,
                        onItemClick = { onAction(MemberRootViewAction.OnMemberClick(it)) }
                    )
                }
            }

        }

    }

}

@Composable
fun PortraitMemberView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit,
){

    val enableDeposit = state.status is MemberStatus.LoggedIn

    PortraitHeaderScrollLayout(
        headerContent = TextHeader(
            title = StringValue.StringResource(R.string.member_title_text),
            showBack = true,
            onBack = {
                onAction(MemberRootViewAction.Exit)
            }
        )
    ){
        Column(Modifier.fillMaxWidth()) {

            MemberRootHead(status = state.status)

            // This view is reached when MemberRootView saw portrait, so this check normally
            // passes, giving a 32dp gap in total with the next spacer.
            if (isPortrait()) {
                Spacer(Modifier.height(20.dp))
            }

            Spacer(Modifier.height(12.dp))
            MemberItemsView(
                list = state.status.getMemberRootItems(),
                enableDeposit = enableDeposit,
                onItemClick = { onAction(MemberRootViewAction.OnMemberClick(it)) }
            )

        }
    }

}

@Composable
internal fun MemberItemsView(
    list:List<MemberMethod>,
    enableDeposit:Boolean,
    onItemClick: (MemberMethod) -> Unit,
){

    if(isPortrait()){
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)){

            // Items are drawn in list order, each spaced 12dp apart by the column arrangement.
            list.forEach {

                // Deposit is highlighted when logged in, account binding otherwise
                val isHighlight = (enableDeposit && it == MemberMethod.DEPOSIT)
                        ||
                        (!enableDeposit && it == MemberMethod.BINDING_ACCOUNT)

                // For example, DEPOSIT with enableDeposit false gives enabled false, while every
                // other method stays enabled whatever the status.
                PortraitBubbleItemView(
                    enabled = it != MemberMethod.DEPOSIT || enableDeposit,
                    highlight = isHighlight,
                    item = it,
                    onClick = { onItemClick(it) }
                )
            }

        }
    }else{
        // The landscape grid places items two per row and passes no highlight flag, so items
        // differ only in whether they are enabled.
        DynamicGrid(
            items = list,
            columns = 2,
            0.dp,
        ){ method ->
            LandingBubbleItemView(
                enabled = method != MemberMethod.DEPOSIT || enableDeposit,
                item = method,
                onClick = { onItemClick(method) }
            )
        }
    }
}




/**
 * Preview entry composed inside HornySDKTheme for the IDE preview pane.
 */
@Composable
@Preview
fun PreviewIconButton() {
    HornySDKTheme {

    }
}
