/*
 * Picks the creation extras for a view model lookup, deciding afresh on each call through a fixed
 * fallback chain.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Order: the explicit producer wins; otherwise the owner's default extras if it has any;
        // otherwise CreationExtras.Empty, so the result is never null.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { n ->
            n.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
