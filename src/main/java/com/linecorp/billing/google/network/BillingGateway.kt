/*
 * Builds HTTP requests for the billing server and runs them through BillingHttpClient. Confirm,
 * restore and cancel are posted as form bodies to paths under baseUrl and parsed into
 * PurchaseValidateResponse results, and only confirm is retried. Error logs are posted as plain
 * text to a host the caller passes in.
 */
package com.linecorp.billing.google.network

import response.PurchaseValidateResponse
import response.ApiResult
import http.LogResponseParser
import http.ResponseParser
import request.HttpRequest
import kotlinx.coroutines.delay
import body.RequestBody
import logging.Logger as AppLogger

internal class BillingGateway(private val baseUrl: String)  {

    private val httpClient = BillingHttpClient(null)

    suspend fun confirm(
        productType: String,
        productId: String,
        headers: Map<String, String>,
    ): ApiResult<PurchaseValidateResponse> {
        // An unknown productType falls back to the INAPP paths. Each "%s" in the chosen template
        // is replaced by productId, so a template "/x/%s" with "A1" gives "/x/A1".
        val path = BillingGatewayPath.entries.firstOrNull { it.productType == productType } ?: BillingGatewayPath.INAPP
        // The map passed as headers becomes the form body, not HTTP headers.
        val request = HttpRequest(
            url = "$baseUrl${path.confirm.replace("%s", productId)}",
            mediaTypes = ContentType("application/x-www-form-urlencoded"),
            body = RequestBody(headers),
        )
        var result = httpClient.executeApi(request, ResponseParser())
        // Allows up to three retries, each only while the latest result is a Success asking for
        // one. The waits are 1000, 1500 and 2000 ms, so there are at most four requests and 4.5 s
        // of waiting. A failed result is returned without retry, and the last result is returned
        // even if it still asks for a retry.
        RETRY_DELAYS_MS.forEach { delayMs ->
            val validation = (result as? ApiResult.Success)?.value
            if (validation?.shouldRetry == true) {
                delay(delayMs)
                result = httpClient.executeApi(request, ResponseParser())
            }
        }
        return result
    }

    suspend fun errorLog(host: String, body: String) {
        val request = HttpRequest(
            url = "$host/register/log",
            mediaTypes = ContentType("text/plain"),
            body = RequestBody(body),
        )
        // Failures are only logged, and nothing is returned to the caller.
        httpClient.executeApi(request, LogResponseParser()).onFailure { result ->
            AppLogger.log("send log to nelo failed: $result")
        }
    }

    suspend fun confirmRestore(
        orderId: String,
        receiptList: List<String>,
        signatureList: List<String>,
    ): ApiResult<PurchaseValidateResponse> {
        val form = LinkedHashMap<String, String>()
        form["appStoreCode"] = "GOOGLE"
        // Each receipt pairs with the signature at the same index, so both lists must be in the
        // same order.
        receiptList.forEachIndexed { index, receipt -> form["receipt$index"] = receipt }
        signatureList.forEachIndexed { index, signature -> form["signature$index"] = signature }
        val request = HttpRequest(
            url = "$baseUrl/purchase/$orderId/restore",
            mediaTypes = ContentType("application/x-www-form-urlencoded"),
            body = RequestBody(form),
        )
        return httpClient.executeApi(request, ResponseParser())
    }

    suspend fun cancelSubscription(orderId: String): ApiResult<PurchaseValidateResponse> {
        val request = HttpRequest(
            url = "$baseUrl/subscription/$orderId/cancel",
            mediaTypes = ContentType("application/x-www-form-urlencoded"),
            body = RequestBody(mapOf("appStoreCode" to "GOOGLE")),
        )
        return httpClient.executeApi(request, ResponseParser())
    }

    companion object {
        // 3 times
        val RETRY_DELAYS_MS = arrayOf(1000L, 1500L, 2000L)
    }
}
