/*
 * Handles each paging result for the subscribed list: it stops the pull-to-refresh spinner, gives
 * successful PagingData to the fragment's adapter, and turns errors that handleCommonError did not
 * handle into a view-model UI state. UiStateCollectBlock calls it once per emission.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.paging.PagingData
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.view.ViewState
import logging.Logger
import subscription.SubscribedEditItem

internal class DataResultHandler(
    private val subscribedFragment: SubscribedFragment
) : suspend (DataResult<PagingData<SubscribedEditItem>>) -> Unit {
    override suspend fun invoke(result: DataResult<PagingData<SubscribedEditItem>>) {
        // This is cleared first, so the spinner stops on both success and error.
        subscribedFragment.binding.swipeRefreshLayout.isRefreshing = false
        if (result is DataResult.Success) {
            subscribedFragment.subscribedTitleAdapter.submitData(
                subscribedFragment.viewLifecycleOwner.lifecycle,
                result.data
            )
        } else if (result is DataResult.Error) {
            // The view model's UI state changes only when this returns false.
            val handled = subscribedFragment.handleCommonError(result.throwable)
            if (!handled) {
                // A SignUpRequiredException selects the expanded state, and any other error
                // selects the collapsed state.
                val isSignUpRequired = result.throwable is SignUpRequiredException
                subscribedFragment.subscribedViewModel.apply {
                    if (isSignUpRequired) {
                        setUiState(ViewState.ExpandedState.instance)
                        Logger.Timber.logError("signup required error")
                    } else {
                        setUiState(ViewState.CollapsedState.instance)
                    }
                }
            }
        }
    }
}
