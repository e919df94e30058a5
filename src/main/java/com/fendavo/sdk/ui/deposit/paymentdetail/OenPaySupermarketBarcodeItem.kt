/*
 * Renders the payment details for a supermarket barcode deposit as one vertical column inside a
 * lazy list item. The code shown here comes from the API item. That item also goes to PayInfoView
 * and StoreInfoView, and StoreInfoView gets buyItem from the view item as well. No state is held
 * here. The back button sends PaymentDetailAction.Back, and actions from StoreInfoView are passed
 * on through onAction.
 */
package com.fendavo.sdk.ui.deposit.paymentdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider

/**
 * The API response item supplies cvs_code and the fields the two sub-views read, while the view
 * item contributes only buyItem.
 */
@Composable
internal fun LazyItemScope.OenPaySupermarketBarcodeItem(
    paymentDetailItem: DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode,
    paymentDetailViewItem: PaymentDetailViewItem.OenPaySupermarketBarcode,
    onAction: (PaymentDetailAction) -> Unit
) {
        // The 90dp horizontal padding applies to every child, so the code box, hints and divider
        // all share one narrowed width; a 400dp wide item leaves 220dp for content.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 90.dp)
            , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Spacer(modifier = Modifier.height(20.dp))
            //支付提示
            Text(
                text = stringResource(R.string.deposit_payment_detail_supermarket_head_text),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Clipping and the background use the same 12dp rounded shape so the corners match.
            // Padding comes after background, so the 24dp and 20dp insets sit inside the coloured
            // area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The title resource and cvs_code are joined with no separator, so any spacing or
                // colon must be in the string resource itself.
                Text(
                    text = stringResource(R.string.deposit_payment_detail_payment_info_code_title) + paymentDetailItem.cvs_code,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The first screenshot hint uses the error colour, while the second uses the normal
            // onBackground colour.
            Text(
                stringResource(R.string.deposit_payment_detail_screenshot_hint_1),
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                stringResource(R.string.deposit_payment_detail_screenshot_hint_2),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(20.dp))

            NormalDivider()
            PayInfoView(paymentDetailItem)
            // The lambda passes each action from StoreInfoView to onAction unchanged, so the
            // caller handles store actions the same way it handles Back.
            StoreInfoView(paymentDetailItem, paymentDetailViewItem.buyItem, { onAction(it) })
            // The three bottom hints use displaySmall in error, onBackground and colorNoD2
            // colours, in that order, with 20dp between them.
            Text(
                stringResource(R.string.deposit_payment_detail_payment_bottom_hint_1),
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(20.dp))
            Text(
                stringResource(R.string.deposit_payment_detail_payment_bottom_hint_2),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                stringResource(R.string.deposit_payment_detail_payment_bottom_hint_3),
                color = colorNoD2,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(40.dp))
            // The button sits in its own centred Column because the outer Column aligns children
            // to the start. Without it, the fixed 288dp button would hug the left edge.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                NormalButton(
                    modifier = Modifier.width(288.dp),
                    text = stringResource(R.string.binding_back_btn),
                    onClick = { onAction(PaymentDetailAction.Back) }
                )
            }
            // This trailing spacer keeps the button 20dp from the bottom of the list item.
            Spacer(modifier = Modifier.height(20.dp))
        }
}
