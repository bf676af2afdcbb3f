/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner. The owner is
 * resolved only when the factory is requested.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerDefaultFactory(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here is what first resolves the lazy owner, so resolution waits until a
        // factory is needed.
        val owner = ownerDelegate.value

        // Prefer the owner's default factory, fall back to the fragment's one.
        val ownerFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        val factory = ownerFactory ?: fragment.defaultViewModelProviderFactory

        return factory
    }
}
