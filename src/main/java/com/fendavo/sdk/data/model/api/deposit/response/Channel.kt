/*
 * A kotlinx.serialization record for one deposit payment channel, which implements Display so the
 * deposit UI can render it. Its name acts as a key into a fixed table of string resources.
 * getDisplayText uses that table to pick a localized label and falls back to the raw name. isShow
 * uses the same table as a filter, together with the two flags. getImageUrl joins the storage host
 * from Config with the relative image path.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.ui.deposit.component.Display
import kotlinx.serialization.Serializable

/**
 * Fields other than id and name have defaults, so a response may omit them; a missing is_active or
 * is_show decodes as false, which makes isShow return false.
 */
@Serializable
data class Channel(
    val id: Int,
    val name: String,
    val is_active: Boolean = false,
    val is_show: Boolean = false,
    val image: String = "",
    val invoice_required: Int = 0,
    val sort: Int = 0
) : Display {

    /**
     * Built anew on every call. Keys must match the server's name exactly, case included. A
     * channel whose name has no entry here is hidden by isShow, and getDisplayText shows its raw
     * name.
     */
    private fun getChannelMap(): Map<String, Int> = mapOf(
        "deposit_payment_type_credit" to R.string.deposit_payment_type_credit,
        "deposit_payment_type_credit_international" to R.string.deposit_payment_type_credit_international,
        "deposit_payment_type_paypal" to R.string.deposit_payment_type_paypal,
        "deposit_payment_type_vaccount" to R.string.deposit_payment_type_vaccount,
        "deposit_payment_type_vaccount_ctbc" to R.string.deposit_payment_type_vaccount_ctbc,
        "deposit_payment_type_vaccount_esun" to R.string.deposit_payment_type_vaccount_esun,
        "deposit_payment_type_vaccount_hncb" to R.string.deposit_payment_type_vaccount_hncb,
        "deposit_payment_type_vaccount_post" to R.string.deposit_payment_type_vaccount_post,
        "deposit_payment_type_vaccount_scsb" to R.string.deposit_payment_type_vaccount_scsb,

        "deposit_payment_type_supermarket_barcode" to R.string.deposit_payment_type_supermarket_barcode,
        "deposit_payment_type_supermarket_barcode_famiport" to R.string.deposit_payment_type_supermarket_barcode_famiport,
        "deposit_payment_type_supermarket_barcode_lifeet" to R.string.deposit_payment_type_supermarket_barcode_lifeet,
        "deposit_payment_type_supermarket_barcode_ibon" to R.string.deposit_payment_type_supermarket_barcode_ibon,
        "deposit_payment_type_supermarket_barcode_mobile_7_11" to R.string.deposit_payment_type_supermarket_barcode_mobile_7_11,
        "deposit_payment_type_supermarket_barcode_mobile_lifeet" to R.string.deposit_payment_type_supermarket_barcode_mobile_lifeet,
        "deposit_payment_type_supermarket_barcode_okgo" to R.string.deposit_payment_type_supermarket_barcode_okgo,

        "deposit_payment_type_alipay" to R.string.deposit_payment_type_alipay,
        "deposit_payment_type_wechat" to R.string.deposit_payment_type_wechat,
        "deposit_payment_type_china_union" to R.string.deposit_payment_type_china_union,
        "deposit_payment_type_point_card" to R.string.deposit_payment_type_point_card,
        "deposit_payment_type_telecom" to R.string.deposit_payment_type_telecom,

        "deposit_payment_type_telecom_aptg" to R.string.deposit_payment_type_telecom_aptg,
        "deposit_payment_type_telecom_chunghwa" to R.string.deposit_payment_type_telecom_chunghwa,
        "deposit_payment_type_telecom_chunghwa_hinet" to R.string.deposit_payment_type_telecom_chunghwa_hinet,
        "deposit_payment_type_telecom_fetnet" to R.string.deposit_payment_type_telecom_fetnet,
        "deposit_payment_type_telecom_taiwan_mobile" to R.string.deposit_payment_type_telecom_taiwan_mobile,
        "deposit_payment_type_telecom_tstar" to R.string.deposit_payment_type_telecom_tstar,

        "deposit_payment_type_epoint" to R.string.deposit_payment_type_epoint,
        "deposit_payment_type_line" to R.string.deposit_payment_type_line,
        "deposit_payment_type_google" to R.string.deposit_payment_type_google,
        "deposit_payment_type_apple" to R.string.deposit_payment_type_apple,
        "deposit_payment_type_samsung" to R.string.deposit_payment_type_samsung,
        "deposit_payment_type_china_pay" to R.string.deposit_payment_type_china_pay,

        "deposit_payment_type_monthly" to R.string.deposit_payment_type_monthly,
        "deposit_payment_type_monthly_credit" to R.string.deposit_payment_type_monthly_credit,
        "deposit_payment_type_monthly_twd" to R.string.deposit_payment_type_monthly_twd
    )

    /**
     * The host and image are joined with no separator added, so any slash must come from one side;
     * the default empty image yields the host alone.
     */
    @Composable
    override fun getImageUrl(): String = Config.apiConfig.getCurrentHost(DomainProxyCategory.STORAGE) + image

    @Composable
    override fun getDisplayText(): String {
        // Example: name "deposit_payment_type_line" resolves through
        // stringResource(R.string.deposit_payment_type_line), while an unmapped name such as "foo"
        // is returned unchanged as "foo".
        return getChannelMap()[name]?.let { stringResource(it) } ?: name
    }

    /**
     * Always -1, so this type never offers a drawable resource id; its only image source is
     * getImageUrl.
     */
    @Composable
    override fun getDisplayImageRes(): Int = -1

    /**
     * Not composable, so it can filter outside composition. Example: is_show and is_active both
     * true but name unmapped gives false.
     */
    fun isShow(): Boolean {
        return is_show && is_active && getChannelMap().containsKey(name)
    }
}
