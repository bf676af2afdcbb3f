package com.linecorp.billing.google.network

import response.PurchaseValidateResponse
import http.ApiResult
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
        // An unknown productType falls back to the INAPP path.
        val path = BillingGatewayPath.entries.firstOrNull { it.productType == productType } ?: BillingGatewayPath.INAPP
        val request = HttpRequest(
            url = "$baseUrl${path.confirm.replace("%s", productId)}",
            mediaTypes = ContentType("application/x-www-form-urlencoded"),
            body = RequestBody(headers),
        )
        var result = httpClient.execute(request, ResponseParser())
        // This allows at most three retries, waiting 1000, 1500 and 2000 ms, for up to 4500 ms in
        // total. A retry happens only while the latest result is a Success with shouldRetry set,
        // so a failure ends the retrying.
        RETRY_DELAYS_MS.forEach { delayMs ->
            val validation = (result as? ApiResult.Success)?.value
            if (validation?.shouldRetry == true) {
                delay(delayMs)
                result = httpClient.execute(request, ResponseParser())
            }
        }
        // This may still be a Success whose shouldRetry is true once the delays are used up.
        return result
    }

    suspend fun errorLog(host: String, body: String) {
        val request = HttpRequest(
            url = "$host/register/log",
            mediaTypes = ContentType("text/plain"),
            body = RequestBody(body),
        )
        // A failure is only logged, and the caller is not told.
        httpClient.execute(request, LogResponseParser()).onFailure { result ->
            AppLogger.log("send log to nelo failed: $result")
        }
    }

    companion object {
        // 3 times
        val RETRY_DELAYS_MS = arrayOf(1000L, 1500L, 2000L)
    }
}
