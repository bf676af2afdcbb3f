/*
 * Sends failed Play billing results as JSON error events to the server's log endpoint. reportError
 * drops OK results, and sendLog builds the event from AppInfo and the event's fields, then posts
 * it through the gateway. Because isLineBilling is false, events always go to THIRD_PARTY's real
 * host, whatever base URL the gateway was built with.
 */
package com.linecorp.billing.google.api.internal

import logging.Logger as AppLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.linecorp.billing.google.network.BillingGateway
import com.linecorp.billing.google.network.BillingGatewayBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nelo.NeloErrorEvent
import org.json.JSONException
import org.json.JSONObject

internal class NeloDispatcher(private val gateway: BillingGateway) {
    private val isLineBilling = false

    fun reportError(result: BillingResult, errorCode: String, errorMsg: String) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) { return }
        sendLog(NeloErrorEvent(errorCode, errorMsg, result.responseCode.toString(), result.debugMessage))
    }

    private fun sendLog(event: NeloErrorEvent) {
        // Each event gets a new scope that belongs to no owner, so reportError returns at once and
        // nothing here cancels the post.
        CoroutineScope(Dispatchers.IO).launch {
            AppLogger.log("$this")
            val apiType = if (isLineBilling) BillingGatewayBase.LINE else BillingGatewayBase.THIRD_PARTY
            val params = JSONObject().apply {
                // A JSONException stops filling at that field, but the partly filled object is
                // still sent.
                try {
                    put("appId", AppInfo.appId)
                    put("storeCode", "GOOGLE")
                    put("orderId", event.orderId ?: "")
                    put("userHash", AppInfo.userHash)
                    put("productId", event.purchase?.products?.joinToString() ?: "")
                    put("receipt", event.purchase?.originalJson ?: "")
                    put("errorCode", event.errorCode ?: "")
                    put("errorMsg", event.errorMsg ?: "")
                    put("marketCode", event.marketCode ?: "")
                    put("marketMsg", event.marketMsg ?: "")
                    // Milliseconds since the epoch, taken from the device clock.
                    put("issueTime", System.currentTimeMillis())
                    put("userAgent", JSONObject().apply {
                        put("appVersion", AppInfo.appVersion)
                        put("sdkVersion", AppInfo.sdkVersion)
                        put("device", AppInfo.device)
                        put("osVersion", AppInfo.osVersion)
                    })
                } catch (e: JSONException) {
                    AppLogger.log("JSON exception: $e")
                }
            }.toString()
            gateway.errorLog(apiType.real, params)
        }
    }
}
