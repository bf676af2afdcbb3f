/*
 * Renders the paged episode list for one title, followed in the same ConcatAdapter by an optional
 * suspended-episodes row. Its view models are activity-scoped, so they are shared with the parent
 * screen and outlive this fragment. On view creation it binds the layout and starts collectors
 * tied to the view's STARTED state. These cover paging data, the selected episode count, the
 * sorting label, title info, viewer launch events and payment results. Returning from the viewer
 * through novelViewerLauncher asks for the recommendation dialog.
 */
package com.gardarix.yonder.feature.titledetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.download.workmanager.DownloadWorkManager
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import com.gardarix.yonder.feature.titledetail.model.BottomSuspendedEpisodeUiState
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModelFactory
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModelFactory
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import titledetail.databinding.EpisodeCountBinding

/**
 * The episode list under the title info of [TitleDetailFragment], which adds it as a child with a
 * "titleId" argument. It shares the title detail and list view models with the activity, starts the
 * payment check when an episode is tapped and opens the viewer once it passes.
 */
@AndroidEntryPoint
class TitleDetailEpisodeListFragment :
    TitleDetailEpisodeListFragmentBase(R.layout.fragment_title_detail_episode_list) {

    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var titleDetailViewModelFactory: TitleDetailViewModel.TitleDetailViewModelFactory

    @Inject
    lateinit var titleDetailListViewModelFactory: TitleDetailListViewModel.TitleDetailListViewModelFactory

    @Inject
    lateinit var downloadManager: DownloadWorkManager

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EpisodeCountBinding

    /**
     * Read once, on first use. A missing key gives 0, because getLong defaults to 0, while a
     * missing arguments bundle throws.
     */
    val titleNo: Long by lazy { requireArguments().getLong("titleId") }

    /**
     * The factory runs only if the activity has no TitleDetailViewModel yet. A later child with
     * another titleId receives the existing instance, bound to the first titleNo.
     */
    val titleDetailViewModel by activityViewModels<TitleDetailViewModel> {
        TitleDetailViewModelFactory(titleDetailViewModelFactory, titleNo)
    }

    val listViewModel by activityViewModels<TitleDetailListViewModel> {
        TitleDetailListViewModelFactory(titleDetailListViewModelFactory, titleNo)
    }

    /** Kept as the Lazy itself; collectors read it through value. */
    internal val paymentViewModel = activityViewModels<PaymentViewModel>()

    /** The last title info rendered, read when an episode click is logged. */
    val latestTitleDetailUiState = MutableStateFlow<TitleDetailInfoUiState?>(null)

    /**
     * Built on first use and kept for the fragment's life, so the paged list survives view
     * recreation, while the ConcatAdapter around it is rebuilt for each view.
     */
    val listAdapter by lazy { EpisodesAdapter(::onEpisodeItemClick) }

    /** Holds at most the one "suspended episodes" row below the list. */
    val bottomAdapter = lazy {
        // The layout chooser returns the same layout for every item, and a tap calls the tapped
        // item's own onClickEpisode.
        DataBindingListAdapter<BottomSuspendedEpisodeUiState>(
            { R.layout.item_title_detail_bottom_suspended_episode },
            onItemClick = { it.onClickEpisode() },
        )
    }

    /** Coming back from the viewer may offer a recommendation for the next read. */
    val novelViewerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // The launcher is registered from a field initializer because registration must happen
        // before the fragment is created. This callback runs for every result, whatever its result
        // code, in the fragment's scope rather than the view's.
        lifecycleScope.launch { showRecommendedTitleDialog(this@TitleDetailEpisodeListFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        // The count shows 0 until selectedEpisodeNoFlow emits.
        binding.setEpisodeCount(0)
        // The bottom adapter comes second, so the suspended row sits after the last loaded
        // episode; reading value creates the lazy adapter here.
        binding.recyclerView.adapter = ConcatAdapter(listAdapter, bottomAdapter.value)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels a still-suspended submit when newer PagingData
                    // arrives.
                    listViewModel.episodeList.collectLatest { submitEpisodePagingData(it) }
                }
                launch {
                    listViewModel.selectedEpisodeNoFlow.collect { binding.setEpisodeCount(it) }
                }
                launch {
                    listViewModel.sortingFlow.collect { updateSortingLabel(this@TitleDetailEpisodeListFragment, it) }
                }
                launch {
                    titleDetailViewModel.titleDetailInfoUiState.collectLatest { result ->
                        if (result is DataResult.Success<*>) {
                            // Assumes the success payload is a TitleDetailInfoUiState; any other
                            // type throws ClassCastException.
                            val info = result.data as TitleDetailInfoUiState
                            latestTitleDetailUiState.value = info
                            // The row is shown only when there is at least one suspended episode;
                            // for example, 2 suspended episodes pass true and none pass false.
                            updateBottomSuspended(info.suspendedEpisodes.isNotEmpty())
                            // The suspended list page shows these through the shared list view model.
                            listViewModel.updateSuspendedEpisodeList(info.suspendedEpisodes)
                        }
                        // Runs for every result, Loading and Error included, after the
                        // success-only updates above.
                        updateTitleDetailState(this@TitleDetailEpisodeListFragment, result)
                    }
                }
                launch {
                    // The collector receives this fragment and the current coroutine scope, so
                    // anything it launches stops with this repeatOnLifecycle block.
                    listViewModel.viewerEventsFlow.collect(NovelViewerLaunchCollector(this@TitleDetailEpisodeListFragment, this))
                }
                launch {
                    // Reading value creates or fetches the activity's PaymentViewModel at this
                    // point.
                    paymentViewModel.value.paymentResult.collect(PaymentResultCollector(this@TitleDetailEpisodeListFragment))
                }
            }
        }
        // A page of episodes that fails to load shows the title page's error cover.
        viewLifecycleOwner.lifecycleScope.launch { observeUiStateLaunch6(Lifecycle.State.STARTED, this@TitleDetailEpisodeListFragment) }
    }
}
