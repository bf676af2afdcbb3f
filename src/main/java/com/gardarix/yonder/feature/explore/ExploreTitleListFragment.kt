/*
 * Shows a paged list of titles for one main genre, filtered by a row of sub-genre chips, and logs
 * screen views and title clicks. The main genre id, name and tab state come from the fragment
 * arguments. The view model is built from the id and supplies paging data, the selected filter and
 * view-state emissions. onViewCreated wires the chips, the error cover, pull-to-refresh and three
 * collectors bound to the view lifecycle. The adapter's load states drive the cover state, and the
 * selected filter id is kept across recreation through the saved instance state.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logExploreTitleClick
import com.gardarix.yonder.feature.common.extension.hasPressedChip
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.view.toLoadUiState
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import app.explore3.ExploreTitleUiState
import genre.Genre2 as Genre
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * Fragment for displaying the list of titles of a selected genre.
 *
 * ## Main Responsibilities
 *
 * 1. Initializing and configuring the list of titles within a chosen genre.
 * 2. Handling states based on the title list and managing UI state transitions.
 * 3. Managing user actions, including interactions with the list and sub-genre filtering.
 * 4. Showing the collapsed state when refreshing the list fails.
 * 5. Logging screen views for the selected sub-genre.
 * 6. Logging title clicks within the genre list via [logExploreTitleClick].
 */
@AndroidEntryPoint
class ExploreTitleListFragment : ExploreTitleListFragmentBase<RecyclerView.Adapter<RecyclerView.ViewHolder>>() {

    /**
     * Falls back to 0 when there are no arguments. Bundle.getLong also returns 0 for a missing
     * key.
     */
    private val mainGenreId: Long by lazy {
        arguments?.getLong(EXTRA_MAIN_GENRE_ID) ?: DEFAULT_INT.toLong()
    }

    private val mainGenreName: String by lazy {
        arguments?.getString(EXTRA_MAIN_GENRE_NAME) ?: ""
    }

    /**
     * When this is null, onViewCreated builds no chip row.
     */
    private val genreTabUiState: ExploreTabUiState.GenreTabUiState? by lazy {
        arguments?.getParcelable(EXTRA_GENRE_TAB_UI_STATE)
    }

    @Inject
    lateinit var exploreTitleListViewModelFactory: ExploreTitleListViewModel.Factory

    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /**
     * Scoped to this fragment. The factory reads mainGenreId, so the id must be in the arguments
     * before the view model is first accessed.
     */
    private val viewModel: ExploreTitleListViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { ExploreTitleListViewModelFactory(exploreTitleListViewModelFactory, mainGenreId) }
    )

    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // A click opens the title detail and logs it. With no filter selected, the sub-genre id is
        // logged as "all".
        val exploreTitleAdapter = ExploreTitleAdapter(onTitleClick = { titleUiState ->
            val title = titleUiState.title
            navigator.openTitleDetail(title.id)

            logExploreTitleClick(
                context = requireContext(),
                title = title,
                mainGenreId = mainGenreId.toString(),
                subGenreId = viewModel.selectedGenreFilter?.id?.toString() ?: "all"
            )
        })

        // Any refresh error collapses the cover at once, separately from the collector in
        // initRecyclerView.
        exploreTitleAdapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh is LoadState.Error) {
                binding.setUiState(ViewState.CollapsedState.instance)
            }
        }

        return exploreTitleAdapter
    }

    private var initRecyclerViewJob: Job? = null
    fun initRecyclerView() {
        setupRecyclerView()
        // Cancelling the previous collector stops two jobs from writing the view state after a
        // chip change calls this again.
        initRecyclerViewJob?.cancel()
        initRecyclerViewJob = viewLifecycleOwner.lifecycleScope.launch {
            (adapter as PagingDataAdapter<*, *>).loadStateFlow.distinctUntilChangedBy {
                // Only changes in refresh state pass. Each Loading state is then dropped, so for
                // NotLoading → Loading → NotLoading only the first and last are handled.
                it.refresh
            }.filterNot {
                it.refresh is LoadState.Loading
            }.collect { loadStates ->
                val viewState = loadStates.toLoadUiState()
                    ?: if (adapter.itemCount == 0) {
                        ViewState.ShownState.instance
                    } else {
                        ViewState.HiddenState.instance
                    }

                binding.setUiState(viewState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written when no filter is selected.
        viewModel.selectedGenreFilter?.let { genre ->
            outState.putLong(GENRE_FILTER_ID, genre.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()

        // Changing a chip restarts load-state collection and stores the new filter. The click
        // event is logged only when hasPressedChip reports a pressed chip.
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            initRecyclerView()

            val genre = findGenreByChipId(group, checkedId)
            viewModel.selectedGenreFilter = genre

            if (group.hasPressedChip()) {
                context?.logEvent(logSubGenreClickEvent(genre))
            }
        }

        // After recreation with a saved bundle but no stored filter, getLong returns 0, not null.
        // So 0 is used in place of initSelectionSubGenreId.
        val subGenreId = savedInstanceState?.getLong(GENRE_FILTER_ID)
        genreTabUiState?.let { genreTabUiState ->
            val subGenres = genreTabUiState.mainGenre?.subGenres
            if (subGenres != null) {
                val relevantSubGenreId = subGenreId ?: genreTabUiState.initSelectionSubGenreId
                buildGenreFilterUI(subGenres, relevantSubGenreId)
            }
        }

        binding.errorCover.apply {
            // Retries the current paging source, with throttled clicks.
            primaryButton.onThrottleClicked {
                (adapter as PagingDataAdapter<*, *>).refresh()
            }

            secondaryButton.setOnClickListener {
                // Scrolls the nearest NestedScrollView ancestor to the top. Does nothing if there
                // is none.
                binding.root.closest<NestedScrollView>()?.smoothScrollTo(0, 0)
            }
        }

        binding.refreshLayout.run {
            setColorSchemeResources(ColorRes.B_09)
            setProgressBackgroundColorSchemeResource(ColorRes.B_01)
            setOnRefreshListener {
                (adapter as PagingDataAdapter<*, *>).refresh()
            }
        }

        // The paging and screen-view collectors run only while the view is resumed and restart on
        // each resume.
        val lifecycleState = Lifecycle.State.RESUMED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
                // collectLatest cancels a pending submitData when newer PagingData arrives.
                viewModel.genreTitlePagingData.collectLatest { pagingData ->
                    binding.refreshLayout.isRefreshing = false
                    @Suppress("UNCHECKED_CAST")
                    (adapter as PagingDataAdapter<ExploreTitleUiState, *>).submitData(pagingData)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
                // Every emission logs one screen view for the emitted sub-genre, which may be
                // null.
                viewModel.viewState.collect { genre ->
                    context?.logEvent(ScreenViewLogger(this@ExploreTitleListFragment, genre))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs from STARTED rather than RESUMED, so the move-to-top event is handled whenever
            // the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                moveToTopNavigation.moveToTopEvent.collectLatest {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Refreshes the list on every resume, the first one included.
     */
    override fun onResume() {
        super.onResume()
        (adapter as PagingDataAdapter<*, *>).refresh()
    }

    // Builds the screen view event for the currently selected sub-genre.
    private class ScreenViewLogger(
        private val fragment: ExploreTitleListFragment,
        private val genre: Genre?
    ) : (EventLoggerBuilder) -> Unit {
        /**
         * Sets the event name and parameters from the fragment's main genre and the sub-genre
         * given at construction.
         */
        override fun invoke(builder: EventLoggerBuilder) {
            builder.eventInit = {
                setName { "explore_genre_sub_genre" }
                setParams {
                    // A null sub-genre is logged with the title "All" and the id "0".
                    mapOf(
                        "genre_id" to fragment.mainGenreId.toString(),
                        "genre_title" to fragment.mainGenreName,
                        "subgenre_title" to (genre?.name ?: "All"),
                        "subgenre_id" to (genre?.id ?: DEFAULT_INT.toLong()).toString()
                    )
                }
            }
            builder.addReceivers {
                // Sends the event to the receiver group named here.
                EventReceiverGroups.ga4AndWstatReceivers
            }
        }
    }

    companion object {
        private const val EXTRA_MAIN_GENRE_ID = "MAIN_GENRE_ID"

        private const val EXTRA_MAIN_GENRE_NAME = "MAIN_GENRE_NAME"

        private const val EXTRA_GENRE_TAB_UI_STATE = "GENRE_TAB_UI_STATE"

        private const val GENRE_FILTER_ID = "GENRE_FILTER_ID"

        private const val DEFAULT_INT = 0
    }
}

/** The nearest ancestor of type T, or null when there is none. */
private inline fun <reified T : View> View.closest(): T? {
    // Walks up the ViewParent chain and stops at the first ancestor of type T, or at the top of
    // the hierarchy, where parent is null.
    var ancestor = parent
    while (ancestor != null && ancestor !is T) ancestor = ancestor.parent
    return ancestor as? T
}
