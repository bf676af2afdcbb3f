/*
 * Picks the ViewModelProvider.Factory for a view model lookup as a function object, preferring the
 * owner's default factory.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class FactoryProducer(private val fragment: Fragment,
                                private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory{
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's own default factory; reading ownerDelegate.value initializes the lazy owner.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
