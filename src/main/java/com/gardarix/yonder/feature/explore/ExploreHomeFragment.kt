/*
 * Binds the explore app bar to a view model shared across the activity, hands it any genre ids
 * from the navigation arguments, and fills a pager with tabs from genreHomeUiState. Selection runs
 * both ways: swiping writes viewModel.selectedTab, while selectedMainTab emissions move the pager.
 * The whole ui state goes to ExploreStateCollector, and scroll-to-top events expand the app bar.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.explore.ExploreTabCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState
import com.gardarix.yonder.navigation.NavigationIds
import com.gardarix.yonder.navigation.StarterProvider
import explore.databinding.ExploreAppBarBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * The explore tab: one page per main genre plus the ranking page, opened on the genre a deep link
 * names or on the one the user saw last.
 */
class ExploreHomeFragment : ExploreHomeFragmentBase(ExploreLayoutIds.fragment_explore_home) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /** The screens' starter, under the name the click listeners read. */
    val activityNavigation: StarterProvider
        get() = navigator

    /**
     * Activity-scoped, so the same instance, and selectedTab with it, outlives this fragment's
     * views.
     */
    val viewModel: ExploreHomeViewModel by activityViewModels()

    private val navArgs: ExploreHomeFragmentArgs by navArgs()

    var binding: ExploreAppBarBinding by autoCleared()

    /**
     * The list the current adapter was built from, and pager positions index into it. It stays
     * empty until the first successful genre home result.
     */
    private var tabs: List<ExploreTabUiState> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<ExploreAppBarBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // Added again for each new view lifecycle, since the view model outlives every view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // A 0 argument means the link named no genre.
        viewModel.setDeepLinkGenreIds(
            moveToRanking = null,
            mainGenreId = navArgs.genreId.takeIf { it != 0L },
            subGenreId = navArgs.subGenreId.takeIf { it != 0L },
        )

        binding.coverImage.setOnClickListener {
            findNavController().navigate(NavigationIds.navigation_search)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull turns a position outside tabs into null instead of throwing.
                viewModel.selectedTab = tabs.getOrNull(position)
            }
        })

        // Not inside repeatOnLifecycle, so ExploreStateCollector keeps receiving while the view
        // exists, even when it is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collect(ExploreStateCollector(this@ExploreHomeFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // These three collectors are cancelled below STARTED and launched again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.genreHomeUiState.collect { result ->
                        if (result is DataResult.Success) showTabs(result.data.exploreTabUiStateList)
                    }
                }
                launch {
                    viewModel.selectedMainTab.collect { genreId -> selectMainTab(genreId) }
                }
                launch {
                    moveToTopNavigation.moveToTopEvent.collectLatest {
                        binding.appBarLayout.setExpanded(true)
                    }
                }
            }
        }
    }

    private fun showTabs(newTabs: List<ExploreTabUiState>) {
        // Lists compare element by element. An equal result keeps the adapter, so a repeated
        // Success does not rebuild the pages.
        if (newTabs == tabs) return
        tabs = newTabs
        // The pages are child fragments tied to this view's lifecycle, and a new adapter replaces
        // all of them.
        binding.viewPager.adapter = ExploreTabPagerAdapter(newTabs, childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ExploreTabCallback(newTabs, this)).attach()
        // The selected genre may have come before the tabs (they load from the server).
        viewModel.selectedMainTab.replayCache.lastOrNull()?.let { selectMainTab(it) }
    }

    private fun selectMainTab(genreId: Long?) {
        // Only a genre tab yields an id here; any other tab, or one without mainGenre, yields
        // null. So a null genreId picks the first such tab, and an unknown id matches nothing.
        val index = tabs.indexOfFirst {
            (it as? ExploreTabUiState.GenreTabUiState)?.mainGenre?.id == genreId
        }
        // A -1 leaves the page as it is; false switches pages without the scroll animation.
        if (index >= 0) binding.viewPager.setCurrentItem(index, false)
    }
}
