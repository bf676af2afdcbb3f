/*
 * Supplies CreationExtras for a ViewModel lookup, preferring a caller-given producer and falling
 * back to the lazily held owner's defaults.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class SettingFragmentCreationExtrasProducer (
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // Order of sources: the producer's non-null result, then the owner's
        // defaultViewModelCreationExtras if it has a default factory, then CreationExtras.Empty;
        // the owner is resolved only when the producer gives nothing.
        if (extrasProducer != null) {
            val extras: CreationExtras? = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        val owner = owner.value
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
