/*
 * Collects the saved-state handle Hilt passes for each view model and builds a ViewModelFactory
 * around it with fresh module instances. savedStateHandle must be called before build, because
 * checkNotNull throws IllegalStateException while the handle is null.
 */
package com.gardarix.yonder

import androidx.lifecycle.SavedStateHandle
import module.FeatureModule
import search.SearchModule
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** Builds the view model component (ViewModelFactory) for one view model's saved state. */
class ActivityRetainedCViewModelCBuilder(
    private val component: YonderComponent,
    private val applicationComponentImpl: ApplicationComponentImpl,
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
        apply { savedStateHandle = handle }

    /**
     * The lifecycle is accepted to satisfy the builder contract and is not stored.
     */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * Every build creates new FeatureModule and SearchModule objects, so no module state carries
     * over between view models.
     */
    override fun build(): ViewModelComponent =
        ViewModelFactory(
            component,
            applicationComponentImpl,
            FeatureModule(),
            SearchModule(),
            FeatureModule(),
            checkNotNull(savedStateHandle),
        )
}
