/*
 * Returns a ViewModelProvider.Factory, preferring the default factory of the owner resolved
 * through v_2.n from the lazy delegate.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.activity.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerFactoryWithFragmentLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = v_2.n(ownerDelegate)
        val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // When that owner lacks HasDefaultViewModelProviderFactory, the fragment's default factory
        // is returned instead.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
