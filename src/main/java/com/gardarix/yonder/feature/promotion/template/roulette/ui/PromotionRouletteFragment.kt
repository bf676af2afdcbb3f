/*
 * Shows a promotion roulette as one RecyclerView list, with a single roulette-layer row followed
 * by notice rows, joined in a ConcatAdapter. The view model is keyed by the promotionKey nav
 * argument, and four collectors started in onViewCreated drive the screen from it. UI state fills
 * the adapters. Refresh requests run the join pipeline and feed the result back. Result events
 * turn a join into a prize or no-prize state, and reload triggers close the activity. The wheel's
 * sectors live in a separate adapter that is handed to the RouletteView whenever the roulette row
 * attaches.
 */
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
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.domain.usecase.promotion.StartPromotionRoulettePipelineUseCase
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.promotion.RouletteView
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.promotion.R
import com.gardarix.yonder.feature.promotion.databinding.FragmentPromotionRouletteBinding
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteNoticeUiState
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteUiState as PromotionRouletteState
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.mapData
import javax.inject.Inject
import kotlinx.coroutines.launch

class PromotionRouletteFragment : PromotionRouletteHiltFragment(R.layout.fragment_promotion_roulette) {
    @Inject
    lateinit var promotionRouletteViewModelFactory: PromotionRouletteViewModel.Factory

    @Inject
    lateinit var startPromotionJoinPipelineUseCase: StartPromotionRoulettePipelineUseCase

    /**
     * Assigned in onViewCreated before any collector starts; the UI-state collector writes
     * listState through it.
     */
    private var binding: FragmentPromotionRouletteBinding by autoCleared()

    internal val navArgs: PromotionRouletteFragmentArgs by navArgs()

    /**
     * SHARED_STABLE_IDS makes ConcatAdapter require stable ids from every child, hence
     * setHasStableIds(true) on both. With isolateViewTypes false, the view types of the two
     * adapters share one pool.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build(), rouletteLayerAdapter.apply { setHasStableIds(true) }, noticeAdapter.apply { setHasStableIds(true) }
        )
    }

    /**
     * Always holds exactly one item, the current roulette state, replaced on each UI state.
     */
    private val rouletteLayerAdapter by lazy { DataBindingListAdapter<PromotionRouletteState>(RouletteLayerLayout) }
    /**
     * Not part of the list; it feeds the wheel inside the roulette row.
     */
    private val rouletteViewAdapter by lazy { PromotionRouletteSectorAdapter(this) }
    /**
     * Gets zero or one item, because uiState.notices is wrapped by listOfNotNull.
     */
    private val noticeAdapter by lazy { DataBindingListAdapter<PromotionTemplateRouletteNoticeUiState>({ R.layout.item_promotion_roulette_notice_list }) }

    /**
     * Built on first access from the injected factory and navArgs.promotionKey, so the nav
     * argument must be present by then.
     */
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
                // With no animator, replacing the single roulette row on a state change swaps it
                // without item animations.
                itemAnimator = null
                // The wheel of the roulette row shows the sectors of the Start state.
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    // Every attached row is searched; notice rows have no roulette id and are
                    // skipped. A roulette row that re-attaches gets the adapter again.
                    override fun onChildViewAttachedToWindow(view: View) { view.findViewById<RouletteView>(R.id.roulette)?.setAdapter(rouletteViewAdapter) }
                    override fun onChildViewDetachedFromWindow(view: View) = Unit
                })
            }
            // Retry from the error cover.
            errorView.coverButton1.onThrottleClicked { viewModel.refresh() }
        }
        // Three collectors restart each time the view reaches STARTED and stop below it. The
        // UI-state collector is not wrapped, so it runs until the view scope ends.
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles1(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { observeUiState2() }
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles2(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { launchAndRepeatWithViewLifecycles3(Lifecycle.State.STARTED) }
    }

    private suspend fun launchAndRepeatWithViewLifecycles1(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            viewModel.refreshRequestFlow.collect { request ->
                // The Start button asks to join: the join pipeline runs and its result goes to the
                // view model. A pipeline that ends without a join (null) leaves the roulette as is.
                viewModel.setPromotionResult(DataResult.Loading)
                val result = startPromotionJoinPipelineUseCase(request)
                // Only a success carrying null data is dropped; errors, loading and non-null
                // successes are forwarded. So the !! never meets a null success, e.g.
                // Success(null) fails both tests and is skipped.
                if (result !is DataResult.Success || result.data != null) viewModel.setPromotionResult(result.mapData { it!! })
            }
        }
    }

    private suspend fun observeUiState2() {
        viewModel.uiStateFlow.collect { result ->
            // A failed load shows the error cover; loading and loaded states show the list.
            binding.listState = if (result is DataResult.Error) ViewState.CollapsedState else ViewState.HiddenState
            // Results without data return here, so the lists keep their last content.
            val uiState = result.getDataOrNull() ?: return@collect
            (uiState.roulette as? PromotionRouletteState.Start)?.let { rouletteViewAdapter.sectors = it.coins }
            rouletteLayerAdapter.submitList(listOf(uiState.roulette))
            noticeAdapter.submitList(listOfNotNull(uiState.notices))
        }
    }

    private suspend fun launchAndRepeatWithViewLifecycles2(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            viewModel.resultEventFlow.collect { result ->
                // A join shows its prize: no coins is a no-prize result; either result closes the
                // screen from its button.
                val joined = result.getDataOrNull() ?: return@collect
                // An itemCount of 0 gives NoPrize; 3 gives WinningPrize carrying 3. Either way its
                // button finishes the activity.
                viewModel.updateRouletteUiState(
                    if (joined.itemCount == 0) PromotionRouletteState.NoPrize(RouletteLayerCloseAction(this@PromotionRouletteFragment))
                    else PromotionRouletteState.WinningPrize(RouletteLayerCloseAction(this@PromotionRouletteFragment), joined.itemCount),
                )
            }
        }
    }

    private suspend fun launchAndRepeatWithViewLifecycles3(state: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            // The close button of the other roulette states (ended, already joined) leaves the
            // screen.
            viewModel.reloadTriggerFlow.collect { RouletteLayerCloseAction(this@PromotionRouletteFragment)() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs again.
        logFragment(onResumeScreenView)
    }
}
