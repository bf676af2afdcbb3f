/*
 * Yields the view model store of a lazily resolved owner, which is first resolved when this is
 * invoked.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
