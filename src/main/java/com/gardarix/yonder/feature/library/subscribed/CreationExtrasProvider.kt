/*
 * Supplies CreationExtras for building a view model, preferring an explicit producer and falling
 * back to the owner's default extras.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls through to the owner lookup, so the lazy owner is read only then;
        // no producer and no default extras gives Empty.
        extrasProducer?.invoke()?.let { return it }
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
