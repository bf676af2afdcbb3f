package com.gardarix.yonder.feature.viewer.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.domain.model.DataResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * {@link FlowCollector} that passes the list of a successful {@link DataResult}
 * to the episode list fragment's adapter and then posts a follow-up task to the
 * recycler view.
 */
public final class EpisodeListCollector<T> implements FlowCollector {
    public final EpisodeListFragment episodeListFragment;
    public final RecyclerView recyclerView;

    public EpisodeListCollector(final EpisodeListFragment episodeListFragment,
                         final RecyclerView recyclerView) {
        this.episodeListFragment = episodeListFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object emit(Object value, final Continuation continuation) {
        DataResult episodeListResult = (DataResult) value;

        if (episodeListResult instanceof DataResult.Success) {
            final EpisodeListFragment fragment = episodeListFragment;
            // The data is passed on as a raw List without a type check, so it must hold the items
            // the adapter expects.
            fragment.episodeAdapter.submitList((List) ((DataResult.Success) episodeListResult).getData());

            final RecyclerView view = recyclerView;
            // Posting defers the follow-up task until after the current message; submitList can
            // apply its diff asynchronously, so the task is not guaranteed to see the new list.
            view.post(new EpisodeScrollRunnable(fragment, view));
        }

        // Returns Unit at once; the emit never suspends.
        return Unit.INSTANCE;
    }
}
