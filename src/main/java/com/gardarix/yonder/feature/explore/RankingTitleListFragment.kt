/*
 * Shows the ranking title list with an optional genre chip filter. onViewCreated wires the refresh
 * layout, error buttons and chip group, then launches lifecycle-bound coroutines that feed the
 * view model's flows into collector objects. The selected filter lives in the view model. It is
 * saved to the instance state bundle and read back to preselect a chip, with the fragment argument
 * as the fallback.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.comment.DispatchingClickListener
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.analytics.logExploreTitleClick
import com.gardarix.yonder.feature.common.extension.hasPressedChip
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.explore.model.GenreUiState
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import genre.Genre2 as Genre
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

@AndroidEntryPoint
class RankingTitleListFragment : TitleListFragment<RecyclerView.Adapter<RecyclerView.ViewHolder>>() {

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    @Inject
    lateinit var navigator: StarterProvider

    val viewModel by viewModels<RankingTitleListViewModel>()

    /**
     * Each title click opens the detail screen through the injected starter, cast to
     * ActivityStarter. It then logs the click with main genre "ranking" and the filter id, or
     * "all" when no filter is set.
     */
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return RankingTitleAdapter { title ->
            (navigator as ActivityStarter).openTitleDetail(title.id)
            logExploreTitleClick(
                requireContext(),
                title = title,
                mainGenreId = "ranking",
                subGenreId = viewModel.selectedGenreFilter?.id?.toString() ?: "all",
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null filter is written, so with no selection the key is left out of the
        // bundle.
        viewModel.selectedGenreFilter?.let {
            outState.putLong("GENRE_FILTER_ID", it.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()

        binding.refreshLayout.apply {
            setColorSchemeResources(ColorRes.B_09)
            setProgressBackgroundColorSchemeResource(ColorRes.B_01)
            setOnRefreshListener(RankingRefreshListener(this@RankingTitleListFragment))
        }
        binding.errorCover.primaryButton.onThrottleClicked { viewModel.refresh() }

        val genreList = arguments?.getParcelableArrayList<GenreUiState>("SUB_GENRE_LIST")
        // Bundle.getLong returns 0 for a missing key, not null. The argument is therefore used
        // only when there is no saved state at all.
        val initSelectedGenreId = savedInstanceState?.getLong("GENRE_FILTER_ID")
            ?: arguments?.getLong("INIT_SELECTION_GENRE_ID")

        // The chip listener and filter chips are set up only when the arguments carry a genre
        // list.
        genreList?.let {
            binding.chipGroup.setOnCheckedChangeListener { group, checkedId -> onSubGenreSelected(this, group, checkedId) }
            buildGenreFilterUI(it, initSelectedGenreId)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // RESUMED scoping cancels this collection on pause and starts it again on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.rankingUiState.collect(RankingStateCollector<Any>(this@RankingTitleListFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting from STARTED keeps genre state updating while the fragment is visible but
            // paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(GenreStateCollector<Any>(this@RankingTitleListFragment))
            }
        }

        binding.errorCover.primaryButton.onThrottleClicked { viewModel.refresh() }
        binding.errorCover.secondaryButton.setOnClickListener(
            DispatchingClickListener(this, 2)
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished handler when a newer event arrives. Each event
                // scrolls the list back to position 0.
                moveToTopNavigation.events.collectLatest {
                    binding.recyclerView.scrollToPosition(defaultPosition)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.genreFilterEvents.collect(GenreFlowCollector<Any>(this@RankingTitleListFragment))
            }
        }
    }

    companion object {
        private const val defaultPosition = 0

        /**
         * Resets the list via setupRecyclerView and stores the genre matched to the checked chip
         * id in the view model. It logs a sub-genre click only when hasPressedChip is true for the
         * group.
         */
        fun onSubGenreSelected(
            fragment: RankingTitleListFragment,
            chipGroup: ChipGroup,
            checkedId: Int
        ) {
            fragment.setupRecyclerView()
            val selectedGenre = findGenreByChipId(chipGroup, checkedId)

            fragment.viewModel.apply {
                selectedGenreFilter = selectedGenre
            }

            val isAction = chipGroup.hasPressedChip()
            if (isAction) {
                fragment.context?.logEvent(fragment.logSubGenreClickEvent(selectedGenre))
            }
        }
    }
}
