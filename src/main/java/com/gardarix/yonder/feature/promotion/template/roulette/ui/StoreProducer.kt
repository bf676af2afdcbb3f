/*
 * Returns a lambda giving the owner's ViewModelStore; the lazy owner resolves on first invocation.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal inline fun storeProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): () -> ViewModelStore = {
    ownerDelegate.value.viewModelStore
}
