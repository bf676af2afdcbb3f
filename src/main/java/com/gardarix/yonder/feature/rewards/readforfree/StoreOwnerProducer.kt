/*
 * Adapts an untyped owner producer to return ViewModelStoreOwner; a null or non-owner result
 * throws on the cast.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProducer(
    private val ownerProducer: () -> Any?
): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
