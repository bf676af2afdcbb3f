/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner. A null result or a
 * non-owner result makes the cast throw.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerCastAltLambda(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
