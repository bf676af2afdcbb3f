package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import h2.a_2

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> a_2)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> a_2 {

    override fun invoke(): a_2 {
        // An explicit extras producer wins; otherwise only owners with a default factory
        // contribute extras.
        val extras = extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> null
        }

        // Falls back to a_2.a_3.b when neither source yields extras.
        return extras ?: a_2.a_3.b
    }
}
