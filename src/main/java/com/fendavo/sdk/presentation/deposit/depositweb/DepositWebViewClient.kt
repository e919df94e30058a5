/*
 * Watches a deposit payment WebView. After the first page finishes loading, it injects the
 * openPayment call for form items. Every navigation the view attempts is screened by handleReturn:
 * a URL on the result path of the configured home host is consumed and turned into one
 * DepositWebViewAction passed to onAction, and any other URL is left to the WebView.
 */
package com.fendavo.sdk.presentation.deposit.depositweb

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.ui.deposit.web.buildJavaScriptFunctionCall

/**
 * Runs the payment page of [item] and reports how it ended. A form item is posted by the blank
 * page's openPayment script once that page has loaded. The payment pages return to the home host's
 * RESULT_PATH: with rsamsg (a SunPay answer to check), order_id (an order to check), or
 * status=fail / success.
 */
class DepositWebViewClient(
    private val item: WebViewDepositItem,
    private val onAction: (DepositWebViewAction) -> Unit,
) : WebViewClient() {
    /**
     * Limits the script injection to a single call, since onPageFinished fires again for every
     * later page the payment site loads.
     */
    private var posted = false

    override fun onPageFinished(view: WebView, url: String?) {
        // Only form items need the script; any other item returns before posted is touched.
        val form = item.item as? DepositResultItem.WebItem.FormItem ?: return
        if (posted) return
        posted = true
        view.loadUrl(buildJavaScriptFunctionCall("openPayment", form.url, form.params))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleReturn(request.url)

    /**
     * True (and the page is left) when the URL is the payment return.
     */
    internal fun handleReturn(uri: Uri): Boolean {
        val home = Uri.parse(Config.apiConfig.homeHost)
        // Host, port and path must all match, while scheme and query are not compared. Uri.port is
        // -1 when no port is written, so a return URL that spells out the default port does not
        // match a home host that omits it.
        if (uri.host != home.host || uri.port != home.port || uri.path != RESULT_PATH) return false
        val rsamsg = uri.getQueryParameter("rsamsg")
        val orderId = uri.getQueryParameter("order_id")
        onAction(
            when {
                rsamsg != null -> DepositWebViewAction.PaymentCheckRsamsg(rsamsg)
                uri.getQueryParameter("status") == "fail" -> DepositWebViewAction.PaymentError
                orderId != null -> DepositWebViewAction.PaymentCheck(DepositStatusRequest(orderId))
                else -> DepositWebViewAction.PaymentSuccess
            }
        )
        // Returning true stops the WebView from loading the return URL itself.
        return true
    }

    companion object {
        const val RESULT_PATH = "/deposit/result"
    }
}
