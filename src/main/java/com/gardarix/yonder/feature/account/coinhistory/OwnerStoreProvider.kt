/*
 * Gives the ViewModelStore of a lazily resolved owner; the first call triggers the Lazy, and later
 * calls reuse that owner.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
