/*
 * Calls the stored producer on every invoke and casts what it returns to ViewModelStoreOwner. The
 * cast throws on null or on any other type.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerCastLambda(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
