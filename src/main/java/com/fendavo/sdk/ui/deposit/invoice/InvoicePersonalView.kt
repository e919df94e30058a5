/*
 * Renders the personal-invoice carrier choices for a deposit as radio rows: email, an optional
 * EzPay row, and mobile with a code input. No state is held here. The selected
 * PersonalInvoiceDetail arrives in invoicePersonal, and each tap or text edit is reported through
 * onDetailChange, so the caller must pass the new detail back before the selection moves. The
 * mobile row is drawn by one of two private helpers, chosen by isPortrait(). Both helpers take the
 * same code and detail, and each shows the code input only while the detail is Mobile.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.InvoiceCodeInput
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun InvoicePersonalView(
    invoicePersonal: InvoiceOption.Personal,
    showEzPay: Boolean,
    onDetailChange: (PersonalInvoiceDetail) -> Unit,
) {
    val detail = invoicePersonal.detail
    // The code is read only from a Mobile detail and falls back to an empty string otherwise. For
    // example, if detail is Email, code becomes "", and tapping the mobile row reports Mobile("").
    // If detail is already Mobile, reselecting it carries the typed code over unchanged.
    val code = (detail as? PersonalInvoiceDetail.Mobile)?.code.orEmpty()

    Column {
        // Email
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = {
                onDetailChange(PersonalInvoiceDetail.Email)
            }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Email and EzPay are matched by equality because they carry no data, while Mobile is
            // matched with `is` further down because it holds a code.
            val emailRadioButtonEnable = detail == PersonalInvoiceDetail.Email
            // The row and the radio button send the same event, so a tap anywhere on the
            // full-width row selects email.
            RadioButton(
                modifier = Modifier
                    .padding(start = 0.dp)
                    .size(15.dp),
                selected = emailRadioButtonEnable,
                onClick = {
                    onDetailChange(PersonalInvoiceDetail.Email)
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = MaterialTheme.colorScheme.primary,
                )
            )
            Spacer(modifier = Modifier.width(5.dp))
            // Selected labels use onBackground and unselected ones use colorNoD2, so the label
            // colour changes with the radio state.
            DisplayText(
                color = if (emailRadioButtonEnable) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    colorNoD2
                },
                text = stringResource(R.string.deposit_invoice_email_type)
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // 悠遊付
        if (showEzPay) {
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = {
                    onDetailChange(PersonalInvoiceDetail.EzPay)
                }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val ezPayRadioButtonEnable = detail == PersonalInvoiceDetail.EzPay
                RadioButton(
                    modifier = Modifier
                        .padding(start = 0.dp)
                        .size(15.dp),
                    selected = ezPayRadioButtonEnable,
                    onClick = {
                        onDetailChange(PersonalInvoiceDetail.EzPay)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.primary,
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                DisplayText(
                    color = if (ezPayRadioButtonEnable) {
                        MaterialTheme.colorScheme.onBackground
                    } else {
                        colorNoD2
                    },
                    text = stringResource(R.string.deposit_invoice_ezpay)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
        }

        // Portrait stacks the code input below the mobile label. The other branch places the input
        // beside the label.
        if (isPortrait()) {
            PortraitMobileItem(
                code = code,
                detail = detail,
                onDetailChange = onDetailChange
            )
        } else {
            LandingMobileItem(
                code = code,
                detail = detail,
                onDetailChange = onDetailChange
            )
        }
    }
}

@Composable
private fun PortraitMobileItem(
    code: String,
    detail: PersonalInvoiceDetail,
    onDetailChange: (PersonalInvoiceDetail) -> Unit
) {
    // The clickable covers the whole column, including the area around the input. It reports
    // Mobile(code) with the current code, so a tap while mobile is already selected keeps what was
    // typed.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = {
        onDetailChange(PersonalInvoiceDetail.Mobile(code))
    })) {
        // Selection is true for any Mobile detail, whatever its code, including an empty one.
        val mobileRadioButtonEnable = detail is PersonalInvoiceDetail.Mobile
        Row(modifier = Modifier.height(40.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(
                modifier = Modifier
                    .padding(start = 0.dp)
                    .size(15.dp),
                selected = mobileRadioButtonEnable,
                onClick = {
                    onDetailChange(PersonalInvoiceDetail.Mobile(code))
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = MaterialTheme.colorScheme.primary,
                )
            )
            Spacer(modifier = Modifier.width(5.dp))
            DisplayText(
                color = if (mobileRadioButtonEnable) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    // Unlike the other rows, the portrait mobile label uses color11 when
                    // unselected, not colorNoD2.
                    color11
                },
                text = stringResource(R.string.deposit_invoice_mobile)
            )
        }

        // AnimatedVisibility animates the input in and out as the selection switches to or from
        // Mobile.
        AnimatedVisibility(
            visible = detail is PersonalInvoiceDetail.Mobile
        ) {
            // This check smart-casts detail to Mobile, which is needed for isCodeValid() and
            // copy(). During the exit animation the detail may no longer be Mobile, so the content
            // then draws nothing.
            if (detail is PersonalInvoiceDetail.Mobile) {
                Spacer(modifier = Modifier.height(10.dp))

                Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
                    // Each keystroke reports detail.copy(code = it), so other Mobile fields are
                    // kept and only the code changes. The validity flag is computed from the
                    // current detail, not from the incoming text, so it updates on the next
                    // recomposition.
                    InvoiceCodeInput(
                        modifier = Modifier.fillMaxWidth(),
                        code = code,
                        isValid = detail.isCodeValid(),
                        onValueChange = {
                            onDetailChange(detail.copy(code = it))
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun LandingMobileItem(
    code: String,
    detail: PersonalInvoiceDetail,
    onDetailChange: (PersonalInvoiceDetail) -> Unit
) {
    // The outer row uses Top alignment, so the 40dp label row stays level with the top of the
    // input beside it. Its clickable reports Mobile(code) just as the portrait version does.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = {
        onDetailChange(PersonalInvoiceDetail.Mobile(code))
    }), verticalAlignment = Alignment.Top) {
        // Selection is true for any Mobile detail regardless of its code.
        val mobileRadioButtonEnable = detail is PersonalInvoiceDetail.Mobile
        Row(modifier = Modifier.height(40.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(
                modifier = Modifier
                    .padding(start = 0.dp)
                    .size(15.dp),
                selected = mobileRadioButtonEnable,
                onClick = {
                    onDetailChange(PersonalInvoiceDetail.Mobile(code))
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = MaterialTheme.colorScheme.primary,
                )
            )
            Spacer(modifier = Modifier.width(5.dp))
            DisplayText(
                color = if (mobileRadioButtonEnable) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    colorNoD2
                },
                text = stringResource(R.string.deposit_invoice_mobile)
            )
        }

        // This fixed 15dp gap is always present, even while the input is hidden.
        Spacer(modifier = Modifier.width(15.dp))

        AnimatedVisibility(
            visible = detail is PersonalInvoiceDetail.Mobile
        ) {
            // The same smart cast as in the portrait layout lets the input call isCodeValid() and
            // copy() on the Mobile detail.
            if (detail is PersonalInvoiceDetail.Mobile) {
                Spacer(modifier = Modifier.width(10.dp))

                Column {
                    // The input fills the width left in the row after the label and the spacer.
                    InvoiceCodeInput(
                        modifier = Modifier.fillMaxWidth(),
                        code = code,
                        isValid = detail.isCodeValid(),
                        onValueChange = {
                            onDetailChange(detail.copy(code = it))
                        }
                    )
                }
            }
        }
    }
}
