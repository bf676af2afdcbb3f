/*
 * Casts each produced value to ViewModelStoreOwner, throwing ClassCastException when it is not
 * one.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
