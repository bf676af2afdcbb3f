package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import logging.Logger as AppLogger

/**
 * Query for products based on the key parameters and wait for the query result
 *
 * @param productType Can be in-app product or subscription
 * @param list a SKU ids list
 * @return [ProductDetailsResult] object, an universal data class which carries product details
 *
 */
internal suspend fun LineBillingClientImpl.queryProductDetails(productType: String, list: List<String>): ProductDetailsResult {
    AppLogger.debug("queryProductDetails productType: $productType, list: $list")

    // The argument true is passed to the connection attempt. If the client is still not connected,
    // the query is not sent and a result is returned instead.
    if (!maybeConnectToPlayBillingServiceIfNeeded(true)) {
        AppLogger.warn("Billing client disconnected! Tried to connect.")
        // The failure result carries response code -1, an empty debug message and null product
        // details.
        return ProductDetailsResult(
            BillingResult.newBuilder()
                .setResponseCode(-1)
                .setDebugMessage("")
                .build(),
            null
        )
    }

    // One product entry is built per id, all with the same productType, so in-app products and
    // subscriptions cannot be mixed in one query.
    val productDetailsResult = billingClient.queryProductDetails(
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                // to map multiple product ids
                list.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
    )
    // The result goes to reportError whatever its code and is then returned unchanged.
    neloDispatcher.reportError(error = productDetailsResult.billingResult, errorCode = "L1_999", "queryProductDetailsAsync() failed")
    return productDetailsResult
}
