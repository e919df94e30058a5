/*
 * Renders one lazy-list item of the deposit payment-detail screen for the OenPayVaccount case: a
 * header hint, then a rounded card with the bank name, bank code, account and a copy button, then
 * screenshot hints, deposit and store info sections, bottom hints and a back button. Bank fields
 * come from the API response item, which is also handed whole to PayInfoView and StoreInfoView.
 * The view item contributes only buyItem. User input leaves through onAction, wrapped in
 * OenPayStoreInfoAction and OenPayBackAction. The copy button's handler is built by
 * OenPayCopyAccountClick from the response item and the current Android context.
 */
package com.fendavo.sdk.ui.deposit.paymentdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.HoloButton
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider

/**
 * 帳號
 */
@Suppress("SpellCheckingInspection")
@Composable
internal fun LazyItemScope.OenPayVaccountItem(
  paymentDetailItem: DepositResultItem.PaymentDetailItem.OenPayVaccount,
  item: PaymentDetailViewItem.OenPayVaccount,
  onAction: (PaymentDetailAction) -> Unit
){
  // The 90dp horizontal padding insets every child below. Children that use fillMaxWidth fill only
  // the remaining width.
  Column(Modifier.fillMaxWidth().padding(horizontal = 90.dp)) {
    // 頁首提示
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_supermarket_head_text),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
    )

    // 銀行名稱、銀行代碼、帳號、複製按鈕
    Spacer(modifier = Modifier.height(20.dp))
    // Clip and background share the same 12dp rounded shape. Padding comes after background in the
    // chain, so the background covers the whole card while the padding only insets its content.
    Column(
        modifier = Modifier
          .fillMaxWidth()
          .clip(RoundedCornerShape(12.dp))
          .background(MaterialTheme.colorScheme.background, RoundedCornerShape(12.dp))
          .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
          modifier = Modifier.fillMaxWidth(),
          text = paymentDetailItem.bank_name,
          textAlign = TextAlign.Center,
          fontSize = 16.sp,
          color = MaterialTheme.colorScheme.onBackground,
          style = MaterialTheme.typography.labelMedium,
      )
      Spacer(modifier = Modifier.height(12.dp))
      // With a bare Modifier this Column is only as wide as its widest line. The parent centres
      // the block, while the code and account lines inside it share a left edge.
      Column(
          modifier = Modifier,
          horizontalAlignment = Alignment.Start,
      ) {
        // The title resource and bank_code are joined with no separator, so any spacing must come
        // from the string resource itself.
        Text(
            text = stringResource(R.string.deposit_payment_detail_payment_bank_code_title) + paymentDetailItem.bank_code,
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.deposit_payment_detail_payment_bank_account_title) + paymentDetailItem.account,
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Start,
        )
      }
      Spacer(modifier = Modifier.height(12.dp))

      // The context is read here in composable scope because CompositionLocal values can only be
      // read during composition, not inside the click handler.
      val context = LocalContext.current
      // The button has a fixed 80x22dp size. Its handler is produced by calling
      // OenPayCopyAccountClick directly, without remember, so it is created again on every
      // recomposition.
      HoloButton(
          modifier = Modifier.size(80.dp, 22.dp),
          text = stringResource(R.string.deposit_payment_detail_payment_copy_account_btn),
          borderWidth = 1.dp,
          style = MaterialTheme.typography.displaySmall,
          padding = PaddingValues(horizontal = 12.dp, vertical = 3.dp),
          onClick = OenPayCopyAccountClick(
              paymentDetailItem = paymentDetailItem,
              context = context,
          ),
      )
    }

    // 注意事項 - 記得截圖
    Spacer(modifier = Modifier.height(20.dp))
    // The first screenshot hint uses the error colour and the second uses onBackground, which sets
    // the first apart visually.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_screenshot_hint_1),
        textAlign = TextAlign.Start,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_screenshot_hint_2),
        textAlign = TextAlign.Start,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelMedium,
    )

    // 存款資訊
    Spacer(modifier = Modifier.height(20.dp))
    NormalDivider()

    PayInfoView(paymentDetailItem)
    // remember keyed on onAction keeps the same OenPayStoreInfoAction instance across
    // recompositions while onAction is unchanged, and builds a new one when a different callback
    // arrives.
    StoreInfoView(paymentDetailItem, item.buyItem, remember(onAction) { OenPayStoreInfoAction(onAction) })
    // The three bottom hints use error, onBackground and colorNoD2 colours in turn, all in
    // displaySmall style.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_payment_bottom_hint_1),
        textAlign = TextAlign.Start,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.displaySmall,
    )

    Spacer(modifier = Modifier.height(20.dp))
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_payment_bottom_hint_2),
        textAlign = TextAlign.Start,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.displaySmall,
    )

    Spacer(modifier = Modifier.height(20.dp))
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.deposit_payment_detail_payment_bottom_hint_3),
        textAlign = TextAlign.Start,
        color = colorNoD2,
        style = MaterialTheme.typography.displaySmall,
    )

    // 回上頁按鈕
    Spacer(modifier = Modifier.height(40.dp))
    // This wrapping Column exists only to centre the fixed 288dp-wide button within the padded
    // width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The back handler is remembered on onAction in the same way as the store-info action above.
      NormalButton(
          modifier = Modifier.width(288.dp),
          text = stringResource(R.string.binding_back_btn),
          onClick = remember(onAction) { OenPayBackAction(onAction) },
      )
    }
    Spacer(modifier = Modifier.height(20.dp))
  }
}
