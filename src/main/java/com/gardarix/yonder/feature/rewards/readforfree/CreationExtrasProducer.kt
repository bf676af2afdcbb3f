/*
 * Supplies view-model CreationExtras by trying the given producer first, then the owner's default
 * extras, then empty extras.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when the producer is absent or returns null; owners
        // lacking default-factory support give null.
        val extras = extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> null
        }

        // Falls back to empty extras when neither source yields extras.
        return extras ?: CreationExtras.Empty
    }
}
