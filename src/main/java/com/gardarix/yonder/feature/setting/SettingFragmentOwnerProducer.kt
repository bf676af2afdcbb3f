/*
 * Adapts an untyped producer into a ViewModelStoreOwner producer; a result of another type throws
 * ClassCastException on invoke.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class SettingFragmentOwnerProducer (
    private val ownerProducer: () -> Any
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
