/*
 * Decides whether to offer a subscription for one title and emits a prompt event whose callback
 * carries the user's answer. On acceptance, it subscribes the title and emits a viewer action
 * chosen from the outcome. Both outputs are shared flows with no replay, so anything emitted while
 * nothing collects is dropped. A prompt only reaches onFeedback through the callback that
 * getSubscriptionProposal attaches.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.usecase.titledetail.SetTitleSubscriptionUseCase
import com.gardarix.yonder.domain.usecase.viewer.EndViewUseCase
import com.gardarix.yonder.domain.usecase.viewer.SubscriptionUseCase
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase
import com.gardarix.yonder.feature.viewer.uistate.ViewerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import m2.isNetworkError
import viewer.SubscriptionProposalData

class SubscriptionViewModel(
    private val titleId: Long,
    private val viewerUseCase: EndViewUseCase,
    private val viewerEpisodeUseCase: SubscriptionUseCase,
    private val titleDetailUseCase: SetTitleSubscriptionUseCase,
    private val exploreUseCase: ExploreSourceUseCase,
) : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event.
     */
    private val mutableFeedbackEvents: MutableSharedFlow<SubscriptionProposalEvent> =
        MutableSharedFlow()
    val feedbackEvents: Flow<SubscriptionProposalEvent> = mutableFeedbackEvents

    private val mutableSubscriptionState: MutableSharedFlow<ViewerAction> = MutableSharedFlow()
    val subscriptionState: Flow<ViewerAction> = mutableSubscriptionState

    fun getSubscriptionProposal() {
        viewModelScope.launch {
            val result = viewerUseCase(titleId)
            // A prompt needs proposal data with canPropose true and a non-blank message. For
            // example, canPropose true with message "  " yields false.
            val shouldProposeSubscription = (result.getDataOrNull() as? SubscriptionProposalData)?.let { proposalData ->
                proposalData.canPropose && !proposalData.proposalMessage.isNullOrBlank()
            } ?: false
            if (shouldProposeSubscription) {
                // getDataOrThrow can only be reached once the check above has seen proposal data,
                // so here it does not throw.
                val message = (result.getDataOrThrow() as SubscriptionProposalData).proposalMessage.orEmpty()
                val event = SubscriptionProposalEvent(
                    message = message,
                    onResultClick = { onFeedback(it) },
                )
                mutableFeedbackEvents.emit(event)
            }
        }
    }

    fun onFeedback(accept: Boolean) {
        viewModelScope.launch {
            // The answer is reported whether it is accept or decline, and the result of that call
            // is ignored.
            viewerEpisodeUseCase(SubscriptionUseCase.SubscriptionParams(titleId, accept))
            if (accept) {
                val result = titleDetailUseCase(SetTitleSubscriptionUseCase.UseCaseParameter(titleId, true))
                result.let {
                    // Success maps to back, a network error to refresh, a sign-up requirement to
                    // retry, and any other error to load. Any other DataResult case maps to close.
                    val state = when (it) {
                        is DataResult.Success<*> -> ViewerAction.BackAction.INSTANCE
                        is DataResult.Error -> if (it.throwable.isNetworkError()) {
                            ViewerAction.RefreshAction.INSTANCE
                        } else if (it.throwable is SignUpRequiredException) {
                            ViewerAction.RetryAction.INSTANCE
                        } else {
                            ViewerAction.LoadAction.INSTANCE
                        }

                        else -> ViewerAction.CloseAction.INSTANCE
                    }
                    mutableSubscriptionState.emit(state)
                }
                // Once the subscription has returned data, only the first value of the explore
                // flow for this title is awaited, and that value is discarded.
                if (result.hasData()) {
                    exploreUseCase.createFlow(titleId).first()
                }
            }
        }
    }

    /**
     * Builds a view model bound to one title id.
     */
    interface SubscriptionViewModelFactory {
        fun create(titleId: Long): SubscriptionViewModel
    }
}
