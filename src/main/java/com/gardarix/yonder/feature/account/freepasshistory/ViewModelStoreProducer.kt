/*
 * Returns the viewModelStore of a lazily supplied owner; the first call initializes the Lazy,
 * later calls reuse that owner.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore{
        return ownerDelegate.value.viewModelStore
    }
}
