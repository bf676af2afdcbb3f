/*
 * Wraps an owner producer as a function object; each call runs the producer again.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner{
        return ownerProducer()
    }
}
