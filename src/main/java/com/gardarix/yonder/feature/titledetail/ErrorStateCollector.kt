/*
 * Collects thrown errors from a flow and maps each one to a view state on the fragment's view
 * model: an IOException gives the collapsed state, and any other throwable gives the loading
 * state.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

 class ErrorStateCollector(
    private val fragment: TitleDetailEpisodeListFragment
): FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        val state = when(value) {
            is IOException -> ViewState.CollapsedState.instance
            else -> ViewState.LoadingState.instance
        }

        fragment.titleDetailViewModel.setErrorState(state)
    }
}
