/*
 * Produces the ViewModelStore of the lazily held owner, resolving that owner on first invocation
 * if needed.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class SettingFragmentViewModelStoreProducer (
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
