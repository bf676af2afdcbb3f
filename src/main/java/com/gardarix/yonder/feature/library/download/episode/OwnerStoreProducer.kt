/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is first resolved on the
 * first call.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
