/*
 * Returns the view model store of the owner that the lazy delegate resolves, resolving it on the
 * first call.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
