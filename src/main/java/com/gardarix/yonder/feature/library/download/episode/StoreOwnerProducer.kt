/*
 * Delegates each call to the wrapped producer. Nothing is cached, so every call runs the producer
 * again.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
