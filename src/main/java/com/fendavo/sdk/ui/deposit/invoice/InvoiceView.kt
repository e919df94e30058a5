/*
 * Draws the invoice section of the deposit flow from an immutable InvoiceState and reports every
 * user edit as InvoiceAction.OnInvoiceStateChange, which carries a full copy of the state with one
 * field replaced. InvoiceView picks the portrait or landscape layout. Both layouts show the same
 * controls in the same order: a title, two option selectors, the detail form for the selected
 * option, a record checkbox and an email field. No state is kept here, so an edit only shows once
 * the caller passes the new state back in, and each callback copies the state captured at the last
 * composition.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.ui.deposit.component.PortraitTextSelectItemView
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.SelectorTextButton
import com.fendavo.sdk.ui.until.component.TextCheckBox
import com.fendavo.sdk.ui.until.component.TextDivider

/**
 * The layout is chosen from isPortrait() on every composition, and both branches get the same
 * state and callback, so a change of orientation keeps whatever state the caller holds.
 */
@Composable
fun InvoiceView(
    state: InvoiceState,
    onAction: (InvoiceAction) -> Unit
) {
    if (isPortrait()) PortraitInvoiceView(state, onAction)
    else LandingInvoiceView(state, onAction)
}

@Composable
fun LandingInvoiceView(
    state: InvoiceState,
    onAction: (InvoiceAction) -> Unit
) {
    // The spacing is kept as a Float and turned into dp at each use, so 20.0F gives a 20.dp
    // vertical gap between sections.
    val spacing = 20.0F
    // The landscape variant adds 40.dp of horizontal padding, which the portrait column lacks.
    // Otherwise the structure matches PortraitInvoiceView.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(spacing.dp))
        TextDivider(
            text = stringResource(id = R.string.deposit_invoice_title)
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // isSelected tests only the option's type, so this button is highlighted whatever
            // detail the current Personal option holds. onClick puts what the button reports into
            // selectedOption, replacing the option as a whole, together with any detail entered
            // under the other option.
            SelectorTextButton(
                modifier = Modifier.weight(0.5F),
                isSelected = state.selectedOption is InvoiceOption.Personal,
                item = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay),
                onClick = {
                    onAction.invoke(
                        InvoiceAction.OnInvoiceStateChange(state.copy(selectedOption = it))
                    )
                }
            )
            // Both buttons have weight 0.5, so each takes half of the width left after this 16.dp
            // gap.
            Spacer(modifier = Modifier.width(16.dp))
            // The LoveCode item is built with a default LoveCodeInvoiceDetail, and selecting it
            // swaps out the whole selectedOption, just as for Personal.
            SelectorTextButton(
                modifier = Modifier.weight(0.5F),
                isSelected = state.selectedOption is InvoiceOption.LoveCode,
                item = InvoiceOption.LoveCode(LoveCodeInvoiceDetail()),
                onClick = {
                    onAction.invoke(
                        InvoiceAction.OnInvoiceStateChange(state.copy(selectedOption = it))
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(spacing.dp))
        // The onChange copies the current option with the new detail, so the option's type stays
        // the same and only its detail is replaced.
        if (state.selectedOption is InvoiceOption.Personal)
            // Inside this branch selectedOption is smart-cast to InvoiceOption.Personal, which is
            // what lets the callback call copy(it) on it. showEzPay is true only when
            // invoiceRequiredType equals InvoiceRequiredTypeEzpay.
            InvoicePersonalView(
                invoicePersonal = state.selectedOption,
                showEzPay = state.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay,
                onDetailChange = { onAction.invoke(InvoiceAction.OnInvoiceStateChange(
                    state.copy(selectedOption = state.selectedOption.copy(it)) ))
                }
            )
        else if (state.selectedOption is InvoiceOption.LoveCode)
            // If selectedOption is neither Personal nor LoveCode, neither branch runs and no
            // detail form is drawn.
            InvoiceLoveCodeView(
                invoiceLoveCode = state.selectedOption,
                onDetailChange = { onAction.invoke(InvoiceAction.OnInvoiceStateChange(
                    state.copy(selectedOption = state.selectedOption.copy(it)) ))
                }
            )
        Spacer(modifier = Modifier.height(spacing.dp))
        // The new value is made by negating the state's isRecord, not by reading the checkbox
        // callback's argument. So it flips whatever value was captured at the last composition.
        TextCheckBox(
            text = stringResource(id = R.string.deposit_invoice_agreement),
            isChecked = state.isRecord,
            onCheckedChange = {
                onAction.invoke(InvoiceAction.OnInvoiceStateChange(state.copy(isRecord = !state.isRecord)))
            }
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        TextDivider(
            text = stringResource(id = R.string.deposit_invoice_email)
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        // Every keystroke sends the raw text as the new email. isEmailValid is not computed here;
        // it is only passed through for display.
        InputAccountEditText(
            placeholder = stringResource(R.string.deposit_invoice_email_placeholder),
            value = state.email,
            isValid = state.isEmailValid,
            onValueChange = {
                onAction.invoke(
                    InvoiceAction.OnInvoiceStateChange(state.copy(email = it))
                )
            }
        )
        // This trailing spacer exists only in the landscape layout. The portrait column ends
        // directly after the email field.
        Spacer(modifier = Modifier.height(spacing.dp))
    }
}

@Composable
fun PortraitInvoiceView(
    state: InvoiceState,
    onAction: (InvoiceAction) -> Unit
) {
    // This column fills the width with no horizontal padding. Apart from that, the sections, the
    // 20.dp spacing and the callbacks match LandingInvoiceView.
    val spacing = 20.0F
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(spacing.dp))
        TextDivider(
            text = stringResource(id = R.string.deposit_invoice_title)
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.5 weight sits on the wrapping Box, which splits the row in half around the
            // 16.dp spacer. The item itself is aligned to the top start of that half.
            Box(
                modifier = Modifier.weight(0.5F),
                contentAlignment = Alignment.TopStart
            ) {
                // The label comes from the displayText of a fresh Personal(EzPay) instance,
                // resolved with the current Context. So it stays the same whatever detail the
                // selected option carries.
                PortraitTextSelectItemView(
                    isSelected = state.selectedOption is InvoiceOption.Personal,
                    data = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay),
                    text = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay).displayText.asString(LocalContext.current),
                    onClick = {
                        onAction.invoke(
                            InvoiceAction.OnInvoiceStateChange(state.copy(selectedOption = it))
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier.weight(0.5F),
                contentAlignment = Alignment.TopStart
            ) {
                // As with the Personal item, the label comes from a new LoveCode with default
                // detail. Clicking reports that item as the new selectedOption.
                PortraitTextSelectItemView(
                    isSelected = state.selectedOption is InvoiceOption.LoveCode,
                    data = InvoiceOption.LoveCode(LoveCodeInvoiceDetail()),
                    text = InvoiceOption.LoveCode(LoveCodeInvoiceDetail()).displayText.asString(LocalContext.current),
                    onClick = {
                        onAction.invoke(
                            InvoiceAction.OnInvoiceStateChange(state.copy(selectedOption = it))
                        )
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(spacing.dp))
        // The same smart-cast branching as the landscape layout: only the form for the selected
        // option type is shown, and its edits keep the option type while replacing its detail.
        if (state.selectedOption is InvoiceOption.Personal)
            InvoicePersonalView(
                invoicePersonal = state.selectedOption,
                showEzPay = state.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay,
                onDetailChange = { onAction.invoke(InvoiceAction.OnInvoiceStateChange(
                    state.copy(selectedOption = state.selectedOption.copy(it)) ))
                }
            )
        else if (state.selectedOption is InvoiceOption.LoveCode)
            InvoiceLoveCodeView(
                invoiceLoveCode = state.selectedOption,
                onDetailChange = { onAction.invoke(InvoiceAction.OnInvoiceStateChange(
                    state.copy(selectedOption = state.selectedOption.copy(it)) ))
                }
            )
        Spacer(modifier = Modifier.height(spacing.dp))
        // As in landscape, the record flag is toggled from the captured state rather than from the
        // checkbox argument.
        TextCheckBox(
            text = stringResource(id = R.string.deposit_invoice_agreement),
            isChecked = state.isRecord,
            onCheckedChange = {
                onAction.invoke(InvoiceAction.OnInvoiceStateChange(state.copy(isRecord = !state.isRecord)))
            }
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        TextDivider(
            text = stringResource(id = R.string.deposit_invoice_email)
        )
        Spacer(modifier = Modifier.height(spacing.dp))
        InputAccountEditText(
            placeholder = stringResource(R.string.deposit_invoice_email_placeholder),
            value = state.email,
            isValid = state.isEmailValid,
            onValueChange = {
                onAction.invoke(
                    InvoiceAction.OnInvoiceStateChange(state.copy(email = it))
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewInvoiceView() {
    // The theme block is empty, so this preview renders none of the invoice views.
    HornySDKTheme {
    }
}
