/*
 * Wraps ownerProducer in a lambda that calls it on each invocation and caches nothing.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.ViewModelStoreOwner

internal inline fun storeOwnerProducer(
    crossinline ownerProducer: () -> ViewModelStoreOwner,
): () -> ViewModelStoreOwner = {
    ownerProducer()
}
