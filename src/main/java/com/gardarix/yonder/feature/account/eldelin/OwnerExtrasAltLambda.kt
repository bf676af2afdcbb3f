/*
 * Chooses CreationExtras in a fixed order: first the optional producer's value, then the default
 * extras of the owner read through v_2.n from the lazy delegate, then CreationExtras.Empty.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.activity.v_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerExtrasAltLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<*>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        val owner = v_2.n(ownerDelegate)
        // An owner that does not implement HasDefaultViewModelProviderFactory gives null here,
        // which selects Empty below.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
