package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Chooses the owner's default factory, falling back to the fragment's own when the owner has none.
 */
internal class FactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolving owner.value here fixes the lazy owner shared with the store and extras producers.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        // Use the owner's default factory when it provides one.
        val defaultConstructorFactory =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        // Otherwise fall back to the fragment's default factory.
        return defaultConstructorFactory ?: fragment.defaultViewModelProviderFactory
    }
}
