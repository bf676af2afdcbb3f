/*
 * Starts the internal purchase query again, passing null as its argument.
 */
package com.linecorp.billing.google.api.internal

internal class QueryPurchasesInternalContinuation(private val impl: LineBillingClientImpl) {

    suspend fun resume() {
        impl.queryPurchasesInternal(null)
    }
}
