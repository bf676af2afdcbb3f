/*
 * Builds the CreationExtras for a view model lookup as a function object, taking the first
 * available of three sources.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?,
                                       private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras{
    override fun invoke(): CreationExtras {
        // Order is the explicit producer, then the owner's default extras, then Empty; elvis
        // short-circuits, so the lazy owner is read only when no producer was given.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
