/*
 * Resolves CreationExtras with three fallbacks: the optional producer first, then the owner's
 * default extras via v_2.n on the lazy delegate, and CreationExtras.Empty last.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.activity.v_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<*>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        val owner = v_2.n(ownerDelegate)
        // The safe cast turns an owner without default extras into null instead of throwing.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
