/*
 * Resolves creation extras for a ViewModel whose owner is supplied lazily: an explicit producer
 * wins, then the owner's defaults, then an empty set.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()

        // The owner's defaults apply only if it implements HasDefaultViewModelProviderFactory;
        // reading ownerDelegate.value here forces the lazy owner only when no producer was given.
        return creationExtras ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
