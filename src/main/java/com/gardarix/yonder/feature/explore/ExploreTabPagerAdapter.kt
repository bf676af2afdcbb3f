/*
 * Supplies the ViewPager2 pages for the explore tabs, one fragment per entry in the tab list. A
 * ranking tab gets a RankingTitleListFragment whose arguments carry its genre list and an optional
 * initial genre. Every other tab is treated as a genre tab and gets an ExploreTitleListFragment
 * whose arguments carry that genre's id, its name and the tab state itself.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState
import com.gardarix.yonder.feature.explore.model.GenreUiState

class ExploreTabPagerAdapter(
    private val tabs: List<ExploreTabUiState>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // The tab at the pager position decides which fragment type is built.
        return when (val tab = tabs[position]) {
            is ExploreTabUiState.RankingTabUiState -> {
                val subGenres = tab.mainGenres
                val initGenreId = tab.initSelectionSubGenreId
                RankingTitleListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("SUB_GENRE_LIST", subGenres as? ArrayList<GenreUiState>)
                        // The initial genre key is written only when an id is set, so the fragment
                        // finds no key at all rather than a default value.
                        initGenreId?.let { putLong("INIT_SELECTION_GENRE_ID", it.toLong()) }
                    }
                }
            }

            else -> {
                // Without a main genre, the id falls back to 0.
                val genreId = (tab as? ExploreTabUiState.GenreTabUiState)?.mainGenre?.id ?: 0.toLong()
                val genreName = (tab as? ExploreTabUiState.GenreTabUiState)?.mainGenre?.name ?: ""
                val genreTab = tab as ExploreTabUiState.GenreTabUiState
                ExploreTitleListFragment().apply {
                    arguments = bundleOf(
                        "MAIN_GENRE_ID" to genreId,
                        "MAIN_GENRE_NAME" to genreName,
                        "GENRE_TAB_UI_STATE" to genreTab,
                    )
                }
            }
        }
    }
}
