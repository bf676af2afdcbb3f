/*
 * Adapts a ViewModelStoreOwner lambda to Function0, calling the lambda again on every invoke with
 * no caching.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
