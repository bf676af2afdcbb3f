/*
 * Serves subscription features for one title id: it sends feedback and loads a subscription
 * proposal in coroutines, and exposes two shared flows, one for feedback events and one for
 * subscription state. Each flow pairs a mutable side with a public side built from it.
 */
package com.gardarix.yonder.feature.viewer.viewmodel;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModel;

import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase;
import com.gardarix.yonder.domain.usecase.titledetail.SetTitleSubscriptionUseCase;
import com.gardarix.yonder.domain.usecase.viewer.EndViewUseCase;
import com.gardarix.yonder.domain.usecase.viewer.SubscriptionUseCase;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.Job;

public final class SubscriptionViewModel extends ViewModel {

    public final long titleId;
    public final EndViewUseCase viewerUseCase;
    public final SubscriptionUseCase viewerEpisodeUseCase;
    public final SetTitleSubscriptionUseCase titleDetailUseCase;
    public final ExploreSourceUseCase exploreUseCase;


    public final MutableSharedFlow mutableFeedbackEvents;
    public final SharedFlow feedbackEvents;

    public final MutableSharedFlow mutableSubscriptionState;
    public final SharedFlow subscriptionState;


    public SubscriptionViewModel(long titleId, EndViewUseCase viewerUseCase, SubscriptionUseCase viewerEpisodeUseCase, SetTitleSubscriptionUseCase titleDetailUseCase, ExploreSourceUseCase exploreUseCase) {
        this.titleId = titleId;
        this.viewerUseCase = viewerUseCase;
        this.viewerEpisodeUseCase = viewerEpisodeUseCase;
        this.titleDetailUseCase = titleDetailUseCase;
        this.exploreUseCase = exploreUseCase;


        // No replay and no extra buffer: an emit waits until current collectors take the value,
        // and values emitted while no collector is present are lost to collectors that join later.
        this.mutableFeedbackEvents = SharedFlowKt.b(0, 0, null, 7);
        this.feedbackEvents = p5.b.o(this.mutableFeedbackEvents);

        this.mutableSubscriptionState = SharedFlowKt.b(0, 0, null, 7);
        this.subscriptionState = p5.b.o(mutableSubscriptionState);

    }

    /**
     * Starts the onFeedback coroutine body with the flag and returns its Job;
     * loadSubscriptionProposal starts its body the same way but discards the Job.
     */
    public final Job sendFeedback(boolean isGood) {
        return v_2.d0(a.b.S(this), null, null, new SubscriptionViewModel$onFeedback$1(this, isGood, null), 3);
    }

    public final void loadSubscriptionProposal() {
        v_2.d0(a.b.S(this), null, null, new SubscriptionViewModel$getSubscriptionProposal$1(this, null), 3);
    }

    /**
     * Only titleId is passed on each call; the four use cases must come from whatever implements
     * this factory.
     */
    public interface SubscriptionViewModelFactory {
        SubscriptionViewModel create(long titleId);
    }
}
