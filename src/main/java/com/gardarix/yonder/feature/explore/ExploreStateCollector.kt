/*
 * Collects a flow by casting each value to ViewState and assigning it to the fragment's binding
 * uiState; a value of any other type throws.
 */
package com.gardarix.yonder.feature.explore

import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.FlowCollector

class ExploreStateCollector<T>(private val fragment: ExploreHomeFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.binding.uiState = value as ViewState
    }
}
