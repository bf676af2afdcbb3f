/*
 * A (String) -> Unit callback that emits each key it receives onto the view model's mutableEvents.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ShowActivePromotionMissionHandler(
    private val viewModel: ViewerEndViewViewModel,
) : (String) -> Unit {
    override fun invoke(key: String) {
        // emit can suspend, so it runs in a coroutine tied to viewModelScope and is cancelled
        // along with that scope.
        viewModel.viewModelScope.launch {
            viewModel.mutableEvents.emit(key)
        }
    }
}
