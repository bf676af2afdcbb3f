package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Chooses creation extras in order: explicit producer, owner defaults, then empty extras.
 */
internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Use the explicitly provided extras first.
        val customExtras = extrasProducer?.invoke()
        // A producer that returns null falls through to the owner's defaults rather than ending
        // the lookup.
        if (customExtras != null) return customExtras

        // Otherwise use the owner's default creation extras, or empty extras.
        val ownerExtras =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        // Owners without a default factory get CreationExtras.Empty, never null.
        return ownerExtras ?: CreationExtras.Empty
    }
}
