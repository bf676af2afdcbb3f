/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner source.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the producer returns null or a non-owner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
