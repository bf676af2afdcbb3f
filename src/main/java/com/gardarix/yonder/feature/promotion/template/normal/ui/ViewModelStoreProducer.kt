/*
 * Yields the ViewModelStore of a lazily held owner; the owner is resolved on the first invoke.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
