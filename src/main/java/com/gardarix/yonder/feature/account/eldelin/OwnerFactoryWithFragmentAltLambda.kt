/*
 * Picks a ViewModelProvider.Factory. The owner taken through v_2.n from the lazy delegate supplies
 * its default factory when it implements HasDefaultViewModelProviderFactory.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.activity.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerFactoryWithFragmentAltLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = v_2.n(ownerDelegate)
        val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // A null from the safe cast falls through to the fragment's own default factory, so a
        // factory is always returned.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
