/*
 * Fills one three-column grid from a ConcatAdapter of four sections: a deal header, the paged
 * countdown deals wrapped in a body adapter, a daily unlock header, and the paged daily unlock
 * thumbnails with a loading footer. The adapters are fields, so they are built once per fragment
 * instance and are reused when the view is recreated. onViewCreated binds the view, wires
 * pull-to-refresh and the retry button, then starts collectors that each run only while the view
 * is at least STARTED. The load states of both paged adapters feed emptiness flags back into the
 * view model, and the daily unlock refresh drives the refresh spinner.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.unlock.GiftBoxListBinding
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.view.rv.ProgressLoadStateAdapter
import com.gardarix.yonder.feature.rewards.RewardsLayout
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockEvent
import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState
import com.gardarix.yonder.navigation.StarterProvider
import feature.rewards.adapter.CountdownDealBodyAdapter
import feature.rewards.adapter.CountdownDealHeaderAdapter
import feature.rewards.adapter.DailyUnlockHeaderAdapter
import feature.rewards.adapter.OnlyThumbnailAdapter
import feature.rewards.adapter.ReadForFreeAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

/**
 * The "read for free" tab of the rewards screen: the countdown deals (a "more" header over a
 * horizontal list) and the daily unlock titles of the chosen genre, in one grid.
 */
class ReadForFreeFragment : ReadForFreeBaseFragment(RewardsLayout.fragment_read_for_free) {

    /**
     * This must be assigned before handleSignUpError runs; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityNavigation: StarterProvider

    /**
     * The same lateinit rule applies: it must be assigned before anything reads it.
     */
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /**
     * The view model is scoped to this fragment, so it outlives view recreation, and the paging
     * flows it holds are collected again by each new view.
     */
    internal val viewModel by viewModels<ReadForFreeViewModel>()

    internal var binding by autoCleared<GiftBoxListBinding>()

    internal val headerAdapter = CountdownDealHeaderAdapter()

    /**
     * The paged deal list is not put into concatAdapter directly; it is reached through
     * countdownDealHeaderAdapter, and pagingCountdownDeal is submitted to it.
     */
    internal val countdownDealAdapter = ReadForFreeAdapter()

    @JvmField
    internal val countdownDealHeaderAdapter = CountdownDealBodyAdapter(countdownDealAdapter)

    internal val dailyUnlockHeaderAdapter = DailyUnlockHeaderAdapter()

    internal val dailyUnlockAdapter = OnlyThumbnailAdapter()

    /**
     * The argument order is the on-screen order, top to bottom. withLoadStateFooter attaches the
     * footer to the daily unlock list's append state, and the lambda limits the spinner to
     * Loading.
     */
    @JvmField
    internal val concatAdapter = ConcatAdapter(
        headerAdapter,
        countdownDealHeaderAdapter,
        dailyUnlockHeaderAdapter,
        dailyUnlockAdapter.withLoadStateFooter(ProgressLoadStateAdapter { it is LoadState.Loading }),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = GiftBoxListBinding.bind(view)
        // With a lifecycle owner set, the layout's data-bound expressions update only while the
        // view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        // SPAN_COUNT is shared between the layout manager and the lookup, so both agree on the
        // column count when the lookup decides each row's width.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = ReadForFreeSpanSizeLookup(this@ReadForFreeFragment, SPAN_COUNT)
        }
        binding.recyclerView.adapter = concatAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(ReadForFreeRefreshListener(this))
        binding.errorLayout.primaryButton.setOnClickListener { viewModel.retry() }

        collectEventLaunch(Lifecycle.State.STARTED)
        collectDailyUnlockHeaderUiStateLaunch(Lifecycle.State.STARTED)
        viewLifecycleOwner.lifecycleScope.launch {
            collectCountdownDealHeaderUiState(this@ReadForFreeFragment, Lifecycle.State.STARTED)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectDailyUnlock(this@ReadForFreeFragment, Lifecycle.State.STARTED)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it on start. collectLatest
            // cancels a still-suspended submitData when newer PagingData arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagingCountdownDeal.collectLatest { countdownDealAdapter.submitData(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { repeatCollectIsDataEmpty(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { repeatCollectRefreshLoadState(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch {
            observeMoveToTopWhileActive(this@ReadForFreeFragment, Lifecycle.State.STARTED, this@ReadForFreeFragment)
        }

        // A list counts as empty once its first load has finished without items.
        viewLifecycleOwner.lifecycleScope.launch {
            // Keying on refresh alone ignores append and prepend changes, so the check runs once
            // per refresh state change. NotLoading means the refresh finished without error.
            countdownDealAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collectLatest {
                // For example, a refresh that ends with 0 deals sets the flag to true, and one
                // that ends with 12 sets it to false. An Error state leaves the flag unchanged.
                if (it.refresh is LoadState.NotLoading) viewModel.setIsCountdownDealEmpty(countdownDealAdapter.itemCount == 0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            dailyUnlockAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collectLatest {
                // Only the daily unlock refresh controls the spinner: it is true while Loading and
                // false for NotLoading or Error, so a deal refresh never keeps it spinning.
                binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                if (it.refresh is LoadState.NotLoading) viewModel.setIsDailyUnlockEmpty(dailyUnlockAdapter.itemCount == 0)
            }
        }
    }

    /** The "more" header shows one row while visible; the deal list row goes with it. */
    internal fun ListAdapter<Any, RecyclerView.ViewHolder>.updateHeaderUiState(uiState: MoreButtonUiState) {
        // The visible state object itself is the single row's item; any other state submits an
        // empty list, which removes the row.
        submitList(if (uiState is MoreButtonUiState.Visible) listOf<Any>(uiState) else emptyList())
    }

    /** A guest who must sign up is sent to login; other errors get the shared error dialog. */
    internal fun handleSignUpError(throwable: Throwable) {
        // A sign-up-required failure goes to login instead of the shared error handling.
        if (throwable is SignUpRequiredException) {
            activityNavigation.openLogin(null)
        } else {
            handleCommonError(throwable)
        }
    }

    /**
     * Wraps handleDailyUnlockEvent as a suspend collector, so it can be passed straight to collect
     * on a Flow of DailyUnlockEvent.
     */
    internal fun navigationEventCollector(): suspend (DailyUnlockEvent) -> Unit = { event ->
        handleDailyUnlockEvent(event)
    }

    private companion object {
        /**
         * Three thumbnails per grid row.
         */
        const val SPAN_COUNT = 3
    }
}
