/*
 * Renders the party-card deposit screen: a list or grid of purchase amounts followed by the
 * details of the pack on offer, all read from DepositPartyCardViewState. Layout branches on
 * isPortrait(): portrait uses a single column of PortraitTextSelectItemView rows, while landscape
 * adds a back button and section header and uses DynamicGrid of AmountSelectItemView tiles. Taps
 * are never handled locally; every click becomes a DepositPartyCardAction passed to onAction. The
 * highlighted amount is the one equal to state.selectedAmount.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.showText
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.ui.deposit.component.PortraitTextSelectItemView
import com.fendavo.sdk.ui.deposit.component.SelectItemView
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.TextDivider
import com.fendavo.sdk.ui.until.component.DynamicGrid
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Stateless screen body whose onAction defaults to a no-op, so callers that omit it get a view
 * that ignores taps.
 */
@Composable
internal fun PartyCardPaySelectView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit = {},
) {
    // Landscape gets 40.dp side padding; portrait uses the full width.
    Column(
        modifier = Modifier.padding(
            horizontal = if(isPortrait()){ 0.dp }else{ 40.dp }
        ),
    ) {
        // The back button, its header divider and their spacing exist only in landscape.
        if(!isPortrait()) {
            // RoundedCornerShape(100) is a percentage, giving a pill; the border and clip share
            // that shape so the outline and the ripple match.
            TextButton(
                onClick = { onAction(DepositPartyCardAction.BackToMainAction) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(100))
                    .clip(RoundedCornerShape(100)),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = Color.Transparent.copy(alpha = 0.7f),
                    disabledContentColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
                ),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp)
            ) {
                // ">>" is passed as a format argument to the string resource.
                Text(
                    text = stringResource(R.string.deposit_back_payway_text, ">>"),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(20.dp))
            TextDivider(
                text = stringResource(R.string.deposit_pay_way_text)
            )
            Spacer(Modifier.height(20.dp))
        }
        if(isPortrait()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ){
                // Rows follow the order of state.amounts, and a row is selected when it equals
                // state.selectedAmount.
                state.amounts.forEach { payInfo ->
                    PortraitTextSelectItemView(
                        payInfo == state.selectedAmount,
                        payInfo,
                        {
                            // An amount with canBuy false sends ShowErrorPage with
                            // deposit_remind_text_1 instead of a selection action, so tapping it
                            // never asks to select it.
                            if(!it.canBuy){
                                onAction(DepositPartyCardAction.ShowErrorPage(R.string.deposit_remind_text_1))
                            }else{
                                onAction(DepositPartyCardAction.SelectedAmountAction(it))
                            }
                        },
                        payInfo.showText
                    )
                }
            }
        }else{
            // Landscape lays the amounts out as a grid with columns at least 124.dp wide; its
            // click handling matches the portrait branch.
            DynamicGrid(
                items = state.amounts,
                minColumnWidth = 124.dp
            ) { payInfo ->
                AmountSelectItemView(
                    isSelected = payInfo == state.selectedAmount,
                    amount = payInfo,
                    onClick = { payInfoVO ->
                        if(!payInfoVO.canBuy){
                            onAction(DepositPartyCardAction.ShowErrorPage(R.string.deposit_remind_text_1))
                        }else{
                            onAction(DepositPartyCardAction.SelectedAmountAction(payInfoVO))
                        }
                    }
                )
            }
        }
        // The gap before the pack section is 20.dp in portrait and 8.dp in landscape.
        Spacer(Modifier.height(if(isPortrait())20.dp else 8.dp))
        TextDivider(
            text = stringResource(R.string.deposit_sub_name_text)
        )
        Spacer(Modifier.height(20.dp))
        // In landscape this 80.dp inset adds to the outer 40.dp, so the pack info sits 120.dp from
        // each side.
        Column(
            modifier = Modifier.padding(
                horizontal = if(isPortrait()){ 0.dp }else{ 80.dp }
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Both views show state.showPack, but under different parameter names.
            if(isPortrait()) PortraitPartyCardInfoView(list = state.showPack)
            else LandingPartyCardInfoView(showPack = state.showPack)
        }
    }
}

/**
 * Grid tile of a fixed 44.dp height; it forwards the whole amount to onClick, and the caller
 * decides whether that tap selects it or shows an error.
 */
@Composable
private fun AmountSelectItemView(
    isSelected: Boolean,
    amount: PartyCardShowAmount,
    onClick: (PartyCardShowAmount) -> Unit
){
    // Selection is checked first, so a selected amount with canBuy false still draws in the
    // primary color; only unselected, unbuyable amounts use colorNoD2.
    val contentColor = if(isSelected){
        MaterialTheme.colorScheme.primary
    }else if(!amount.canBuy) {
        colorNoD2
    } else{
        MaterialTheme.colorScheme.onBackground
    }
    SelectItemView(
        height = 44.dp,
        isSelected = isSelected,
        data = amount,
        onClick = onClick
    ) {
        // Centered within the tile through the align modifier supplied by SelectItemView's content
        // scope.
        Text(
            text = amount.showText,
            color = contentColor,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
