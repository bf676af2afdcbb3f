/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on the first
 * call only.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
