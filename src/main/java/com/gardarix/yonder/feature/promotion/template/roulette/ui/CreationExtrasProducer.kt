/*
 * Returns a lambda that resolves creation extras: the given producer's result first, then the
 * owner's default extras, else CreationExtras.Empty.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The owner delegate is read only when extrasProducer is null.
 */
internal inline fun creationExtrasProducer(
    noinline extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
