/*
 * Builds one mock purchase item and renders it in the deposit item grid view, with taps ignored.
 * The AmountPack is a single pack-content entry of 100 coins with one payment type, one company
 * and one channel. It is handed through let into a PurchaseItem with a fixed price text, coin
 * count and hpower, a local drawable, and an image URL made by joining the configured storage host
 * to the pack's amount_image.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.runtime.Composable
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Company
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDepositItemGridViewKt {

    /**
     * The content type and id take the id values of PackContentType.HCOIN and HCoinType.PAID_COIN,
     * and count 100 matches hcCount on the PurchaseItem. The nested maps give exactly one path,
     * type1 to company1 to Channel 1, for any code that walks payment_types.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // Mock preview data
        val previewItem = AmountPack(
            id = 1,
            pack_content = listOf(
                PackContentItem(
                    type = PackContentType.HCOIN.id,
                    id = HCoinType.PAID_COIN.id,
                    count = 100,
                    rewards = emptyList()
                )
            ),
            payment_types =
                mapOf<String, PaymentType>(
                    "type1" to PaymentType(
                        companies = mapOf<String, Company>(
                            "company1" to Company(
                                listOf(
                                    Channel(
                                        id = 1,
                                        name = "Channel 1"
                                    )
                                )
                            )
                        )
                    )
                )
        )
            .let { pack ->
                PurchaseItem(
                    price = "100",
                    hcCount = 100,
                    hpower = 3,
                    imageRes = R.drawable.img_cela_hc_1,
                    data = PurchaseItemData.AmountPackData(pack = pack),
                    imageUrl = Config.apiConfig.storageHost + pack.amount_image
                )
            }

        // onClick ignores taps.
        DepositItemGridView(
            item = previewItem,
            onClick = { }
        )
    }
}
