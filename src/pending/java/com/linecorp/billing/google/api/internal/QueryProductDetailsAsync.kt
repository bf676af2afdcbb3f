/*
 * Queries product details for a list of ids and hands the answer to a listener on the Main
 * dispatcher. A failed connection check skips the query and answers with response code -1 and an
 * empty list. Otherwise the library callback reports any error first, then forwards the result
 * unchanged.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger as AppLogger

internal suspend fun LineBillingClientImpl.queryProductDetailsAsync(productType: String, productIdList: List<String>, responseListener: ProductDetailsResponseListener) {
    AppLogger.debug("queryProductDetailsAsync productType: $productType, list: $productIdList")
    if (!maybeConnectToPlayBillingServiceIfNeeded(true)) {
        AppLogger.warn("Billing client disconnected! Tried to connect.")
        scope.launch(Dispatchers.Main) {
            BillingResult.newBuilder()
                .setResponseCode(-1)
                .build()
                .let {
                    responseListener.onProductDetailsResponse(it, listOf())
                }
        }
        return
    }
    billingClient.queryProductDetailsAsync(
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                // to map multiple product ids
                productIdList.map {
                    // Every id gets the same productType, so in-app products and subscriptions
                    // need separate calls.
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
    ) { billingResult, list ->
        neloDispatcher.reportError(error = billingResult, errorCode = "L1_999", "queryProductDetailsAsync() failed")
        // Error reporting runs on the library's callback thread. Only the listener call is moved
        // to Main through scope.
        scope.launch(Dispatchers.Main) {
            responseListener.onProductDetailsResponse(billingResult, list)
        }
    }
}
