/*
 * Base fragment for explore tabs that show a row of genre filter chips above a vertical list.
 * onCreateView inflates the shared layout, then onViewCreated gets the subclass adapter from
 * createAdapter and wires up the RecyclerView, so binding and adapter are usable only after those
 * two run. Subclasses call buildGenreFilterUI to rebuild the chips: an untagged all-genres chip
 * comes first, the chip matching the selected ID is checked, and that chip is scrolled to the
 * centre once attached. findGenreByChipId maps a chip ID back to its Genre tag, and
 * logSubGenreClickEvent returns a logger setup naming the current tab and sub-genre.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingUtil
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R as CommonR
import com.gardarix.yonder.feature.common.extension.waitForAttached
import com.gardarix.yonder.feature.common.view.rv.RecyclerViewUtil
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState
import explore.databinding.GenreChipsBinding
import genre.Genre2 as Genre

abstract class TabInteractionListFragment<T : RecyclerView.Adapter<RecyclerView.ViewHolder>> : Fragment() {

    lateinit var binding: GenreChipsBinding

    val exploreHomeViewModel: ExploreHomeViewModel by activityViewModels()
    lateinit var adapter: T

    /**
     * Final, so every subclass uses this layout and binding is set before onViewCreated runs.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, ExploreLayoutIds.fragment_explore_title_list, container, false)
        return binding.root
    }

    /**
     * A subclass that overrides this must call super, or the lateinit adapter is never set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    protected abstract fun createAdapter(): T

    protected fun buildGenreFilterUI(genres: List<Genre>, selectedGenreId: Long?) {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        binding.chipGroup.removeAllViews()

        // A chip without a genre tag stands for all genres
        val builtInChip = layoutInflater.inflate(R.layout.sub_genre_chip_item, null, false) as Chip
        builtInChip.tag = null
        builtInChip.text = getString(CommonR.string.read_for_free_daily_unlock_all_genre)
        binding.chipGroup.addView(builtInChip)

        genres.forEach { genre ->
            (layoutInflater.inflate(R.layout.sub_genre_chip_item, null, false) as Chip).apply {
                text = genre.name
                tag = genre
                binding.chipGroup.addView(this)
            }
        }

        // The built-in chip's tag is not a Genre, so its ID lookup is null; a null selectedGenreId
        // therefore matches it. An ID with no matching genre falls back to the first chip, which
        // is also the built-in one.
        val chip2Focus = binding.chipGroup
            .children
            .map { it as Chip }
            .firstOrNull { (it.tag as? Genre)?.id == selectedGenreId }
            ?: binding.chipGroup
                .children
                .map { it as Chip }
                .firstOrNull()
        chip2Focus?.isChecked = true
        // Position values are read only after waitForAttached returns and the lifecycle is
        // started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (chip2Focus == null) return@launchWhenStarted
            chip2Focus.waitForAttached()
            binding.scrollView.autoScrollChipToCenter(chip2Focus)
        }
    }

    protected fun setupRecyclerView() {
        adapter = createAdapter().apply {
            // Holds back restoring the saved scroll position until the adapter has items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        RecyclerViewUtil.setParentTouchAngleThreshold(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(ExploreHomeScrollListener(this))
    }

    fun logSubGenreClickEvent(selectedSubGenre: Genre?): (EventLoggerBuilder) -> Unit =
        LogSubGenreClickEvent(this, selectedSubGenre)

    companion object {
        @JvmStatic
        fun findGenreByChipId(chipGroup: ChipGroup, chipId: Int): Genre? {
            for (i in 0 until chipGroup.childCount) {
                val child = chipGroup.getChildAt(i)
                if (child.id == chipId) {
                    return child.tag as? Genre
                }
            }
            return null
        }
    }

    private class LogSubGenreClickEvent(
        private val fragment: TabInteractionListFragment<*>,
        private val selectedSubGenre: Genre?
    ) : (EventLoggerBuilder) -> Unit {
        override fun invoke(logEvent: EventLoggerBuilder) {
            // selectedTab is read inside this block, not when this object is created.
            logEvent.eventInit = {
                setName { "explore_depth2_click" }
                val mainGenreName = when (val tab = fragment.exploreHomeViewModel.selectedTab) {
                    is ExploreTabUiState.RankingTabUiState -> "Ranking"
                    is ExploreTabUiState.GenreTabUiState -> tab.mainGenre.name
                    else -> ""
                }
                setParams {
                    // Example: Ranking tab with no sub-genre gives "Ranking_All"; a tab of neither
                    // type gives "_" plus the sub-genre name.
                    mapOf(
                        "button_name" to "${mainGenreName}_${selectedSubGenre?.name ?: "All"}"
                    )
                }
            }
            logEvent.addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }
}

/** Scrolls so that the chip sits in the middle of the visible row. */
private fun HorizontalScrollView.autoScrollChipToCenter(chip: View) {
    // Example: group left 16, chip left 300, chip width 100, view width 400 gives 16 + 300 + 50 -
    // 200 = 166.
    smoothScrollTo((chip.parent as View).left + chip.left + chip.width / 2 - width / 2, 0)
}
