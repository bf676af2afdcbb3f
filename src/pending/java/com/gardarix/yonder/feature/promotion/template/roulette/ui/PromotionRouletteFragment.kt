package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardarix.yonder.domain.usecase.promotion.StartPromotionRoulettePipelineUseCase
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.promotion.R
import com.gardarix.yonder.feature.promotion.databinding.FragmentPromotionRouletteBinding
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteNoticeUiState
import javax.inject.Inject
import kotlinx.coroutines.launch

class PromotionRouletteFragment : PromotionRouletteHiltFragment(R.layout.fragment_promotion_roulette) {
    @Inject
    lateinit var promotionRouletteViewModelFactory: PromotionRouletteViewModel.Factory

    @Inject
    lateinit var startPromotionJoinPipelineUseCase: StartPromotionRoulettePipelineUseCase

    private var binding: FragmentPromotionRouletteBinding by autoCleared()

    private val navArgs: PromotionRouletteFragmentArgs by navArgs()

    /**
     * The concat adapter shares one view-type pool and one stable-ID space, so the layer and
     * notice adapters must not hand out colliding item IDs.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build(), rouletteLayerAdapter.apply { setHasStableIds(true) }, noticeAdapter.apply { setHasStableIds(true) }
        )
    }

    private val rouletteLayerAdapter by lazy { PromotionRouletteLayerAdapter(this, RouletteLayerSetup) }
    private val rouletteViewAdapter by lazy { PromotionRouletteSectorAdapter(this) }
    private val noticeAdapter by lazy { DataBindingListAdapter<PromotionTemplateRouletteNoticeUiState>({ R.layout.item_promotion_roulette_notice_list }) }

    private val viewModel by viewModels<PromotionRouletteViewModel> {
        PromotionRouletteViewModelFactory(
            promotionRouletteViewModelFactory,
            navArgs.promotionKey
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPromotionRouletteBinding.bind(view).apply {
            this.listState = ViewState.HiddenState
            this.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@PromotionRouletteFragment.context)
                adapter = this@PromotionRouletteFragment.concatAdapter
                // No item animator, so the frequent notifyItemChanged calls on the wheel row
                // redraw in place without a crossfade.
                itemAnimator = null
            }
            errorView.coverButton1.onThrottleClicked { viewModel.refresh() }
        }
        // Each collector runs in its own coroutine; collect suspends forever, so putting them in
        // one coroutine would leave the later ones never started.
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles1(Lifecycle.State.STARTED) }
        // Unlike the others this collects without repeatOnLifecycle, so it keeps running while the
        // view is stopped, until the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { observeUiState2() }
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles2(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles3(Lifecycle.State.STARTED) }
    }

    private suspend fun launchAndRepeatWithViewLifecycles1(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            viewModel.wheelState.collect { wheelState ->
                rouletteLayerAdapter.wheel = wheelState
                // Position 0 is taken to be the wheel row of the layer adapter; only that row is
                // rebound.
                rouletteLayerAdapter.notifyItemChanged(0)
            }
        }
    }

    private suspend fun observeUiState2() {
        viewModel.uiState.collect { uiState ->
            rouletteViewAdapter.submitList(uiState.wheel.sectors) { rouletteViewAdapter.notifyDataSetChanged() }
            // The list is shown only when the state reports at least one item; zero maps to the
            // hidden or empty state.
            binding.listState = ViewStateMapper.toViewState(uiState.itemSize > 0)
            rouletteLayerAdapter.wheel = uiState.wheel
            rouletteLayerAdapter.notifyDataSetChanged()
            noticeAdapter.submitList(uiState.items)
        }
    }

    private suspend fun launchAndRepeatWithViewLifecycles2(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            viewModel.sideEffect.collect { sideEffect ->
                when (sideEffect) {
                    is PromotionRouletteSideEffect.RouletteStart -> {
                        // Animation is switched on at start and off once the spin animation side
                        // effect arrives; each change rebinds row 0 to apply it.
                        rouletteLayerAdapter.setAnimate(true)
                        rouletteLayerAdapter.notifyItemChanged(0)
                    }
                    is PromotionRouletteSideEffect.RouletteSpinAnimation -> {
                        rouletteLayerAdapter.setAnimate(false)
                        rouletteLayerAdapter.notifyItemChanged(0)
                    }
                    else -> {}
                }
            }
        }
    }

    private suspend fun launchAndRepeatWithViewLifecycles3(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            viewModel.dialogState.collect { dialogState ->
                when (dialogState) {
                    DialogState.DebugRouletteSetting -> {
                        // The debug settings screen receives the same promotion key this screen
                        // was opened with.
                        findNavController().navigate(PromotionRouletteDebugSettingFragmentDirections.toPromotionRouletteDebugSettingFragment(navArgs.promotionKey))
                    }
                    DialogState.RetryDialog -> {
                        errorSnackbar { viewModel.refresh() }.show()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logFragment(PromotionRouletteResumeEvent)
    }
}
