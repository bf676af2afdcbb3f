/*
 * Shows a title's suspended episodes and routes a tap on an episode through payment before opening
 * it. The episode list and viewer events come from an activity-scoped list view model keyed by the
 * navigation argument title id. Each viewer event starts the shared payment view model. Each
 * successful payment result then leads to a navigator call. The binding is set at the start of
 * onViewCreated, and every collector below relies on it.
 */
package com.gardarix.yonder.feature.titledetail

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.utils.logNavigationError
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import titledetail.databinding.ToolbarContainerBinding
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModelFactory
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class TitleDetailSuspendedListFragment :
    TitleDetailSuspendedListFragmentBase(R.layout.fragment_title_detail_suspended_episode) {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarContainerBinding

    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var titleDetailListViewModelFactory: TitleDetailListViewModel.TitleDetailListViewModelFactory

    private val navArgs by navArgs<TitleDetailSuspendedListFragmentArgs>()

    /**
     * Every row uses the same item layout, and the diff callback lets submitList update only the
     * rows that changed.
     */
    private val adapter by lazy {
        DataBindingListAdapter<EpisodeUiState>(
            { R.layout.item_title_detail_suspended_episode_list }, diffUtilCallback = TitleDetailItemDiffCallback()
        )
    }

    /**
     * Because it is scoped to the activity, other fragments there share this instance, and the
     * factory with this title id is used only if none exists yet.
     */
    private val listViewModel by activityViewModels<TitleDetailListViewModel>(factoryProducer = {
        TitleDetailListViewModelFactory(titleDetailListViewModelFactory, navArgs.titleId)
    })

    private val paymentViewModel by activityViewModels<PaymentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view the base class inflated from the layout passed to its constructor; !!
        // fails fast if that layout is not a data binding layout.
        binding = DataBindingUtil.bind(view)!!
        binding.episodeList.recyclerView.adapter = adapter

        // Passing true lays the window's content out inside the system bars again.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_backarrow_default)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // Collection stops below STARTED and restarts on return, and collectLatest drops
        // unfinished work for an older list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listViewModel.episodeListFlow.collectLatest { list ->
                    adapter.submitList(list)
                    binding.episodeList.setEpisodeCount(list.size)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listViewModel.viewerEventsFlow.collectLatest {
                    Logger.log("novelViewerLaunch")
                    // Report a launch with a missing title or episode id
                    if (navArgs.titleId == 0L || it.episodeId == 0L) {
                        logNavigationError(
                            titleId = navArgs.titleId, episodeId = it.episodeId,
                            navArgs = Bundle().apply { putLong("titleId", navArgs.titleId) }
                        )
                    }
                    // Payment starts even when an id is zero; that case is only logged above.
                    paymentViewModel.start(navArgs.titleId, it.episodeId)
                }
            }
        }

        // Without repeatOnLifecycle, this collects for the whole view lifetime, including while
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            Logger.log("paymentResult start collect.")
            paymentViewModel.paymentResult.collect {
                Logger.log("paymentResult#collect. ${it::class.java.simpleName}")
                // Other results are ignored, and navigation takes its ids from the result's
                // episode info rather than the nav args.
                if (it is DataResult.Success) {
                    with(it.data.episodeInfo) {
                        navigator.startForRange(titleId, episodeId)
                    }
                }
            }
        }
    }
}
