/*
 * Adapts a lambda that yields a store owner, calling it again on every invoke.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(private val f: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = f()
}
