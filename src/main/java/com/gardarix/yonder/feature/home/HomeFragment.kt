/*
 * Shows the home feed: a HomeRecyclerViewAdapter filled from viewModel.sections, whose callbacks
 * open a title, the novel viewer or onboarding, or dismiss a notice. Pull to refresh and both
 * error covers call viewModel.reload. While the view is started, four collectors update the list,
 * the binding's ui state, the front banner and scroll-to-top. The first non-null banner opens the
 * banner dialog.
 */
package com.gardarix.yonder.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.home.databinding.HomeContentBinding
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.home.adapter.HomeRecyclerViewAdapter
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.NavigationIds
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * The home tab: the feed of sections, pull to refresh, the search and account buttons, and the
 * front banner shown over the feed once per start.
 */
class HomeFragment : HomeFragmentBase(HomeLayouts.fragment_home) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /**
     * Scoped to this fragment, so each HomeFragment instance gets its own view model.
     */
    val viewModel: HomeViewModel by viewModels()

    private var binding: HomeContentBinding by autoCleared()

    /**
     * Created with the fragment, not its view, so the same adapter is set on each new
     * RecyclerView. The lambdas read navigator only on a click, after injection, and cast it to
     * ActivityStarter, so the injected starter must be one.
     */
    private val adapter = HomeRecyclerViewAdapter(
        onTitleClick = { titleId -> (navigator as ActivityStarter).openTitleDetail(titleId) },
        onRecentOpenClick = { titleId, episodeId ->
            (navigator as ActivityStarter).openNovelViewer(titleId, episodeId, null)
        },
        onOnBoardingClick = { findNavController().navigate(NavigationIds.navigation_on_boarding) },
        onNoticeDismiss = { viewModel.dismissNotice() },
    )

    /** The front banner is offered once per fragment instance. */
    private var frontBannerShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<HomeContentBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.reload() }
        binding.searchButton.setOnClickListener {
            findNavController().navigate(NavigationIds.navigation_search)
        }
        binding.accountButton.setOnClickListener {
            startActivity(Intent(requireContext(), AccountActivity::class.java))
        }
        // Both error covers retry exactly like pull to refresh.
        binding.errorCoverTop.root.setOnClickListener { viewModel.reload() }
        binding.errorCoverBottom.root.setOnClickListener { viewModel.reload() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.sections.collect { sections ->
                        adapter.submitList(sections)
                        // Every sections emission ends the refresh spinner, whichever source
                        // started the refresh.
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
                launch {
                    viewModel.uiState.collect { state -> binding.setUiState(state) }
                }
                launch {
                    // repeatOnLifecycle restarts this collector after every stop, so a banner the
                    // flow still holds can arrive again; frontBannerShown keeps it to one
                    // navigation.
                    viewModel.frontBanner.filterNotNull().collect { banner ->
                        if (!frontBannerShown) {
                            frontBannerShown = true
                            // HomeFrontBannerFragmentArgs.fromBundle reads back the "frontBanner"
                            // key as a Parcelable and throws if it is absent.
                            findNavController().navigate(
                                HomeIds.home_front_banner_fragment,
                                bundleOf("frontBanner" to banner),
                            )
                        }
                    }
                }
                launch {
                    // collectLatest drops the handling of an earlier event when a newer one
                    // arrives.
                    moveToTopNavigation.moveToTopEvent.collectLatest {
                        binding.recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
        }
    }
}
