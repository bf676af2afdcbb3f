/*
 * Chooses the view model factory on each call, preferring the owner's default factory and falling
 * back to the fragment's.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // An owner that does not implement HasDefaultViewModelProviderFactory, such as a plain
        // store owner, gets the fragment's default factory instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { n ->
            n.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
