/*
 * Returns a lambda that picks the ViewModel factory: the owner's default factory when the owner
 * provides one, else the receiving fragment's own default factory.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal inline fun Fragment.viewModelFactoryProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): () -> ViewModelProvider.Factory = {
    val owner = ownerDelegate.value
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
}
