/*
 * Renders a promotion page as a RecyclerView whose ConcatAdapter holds one child adapter per
 * component the view model emits, plus two shared title adapters that are filled from separate
 * title lists. The view model is built from the navigation argument's promotion key and a
 * promotion type read from the activity's deep-link path. onViewCreated binds the layout and
 * attaches the adapter and grid decorations. It then starts collectors for page state, components,
 * title lists, web and login events and promotion results, all tied to the view's lifecycle. Each
 * resume refreshes the promotion and logs a screen view.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.domain.usecase.common.StartLoginPipelineUseCase
import com.gardarix.yonder.domain.usecase.promotion.StartPromotionNormalPipelineUseCase
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.extension.dpToPx
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType
import com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput
import com.gardarix.yonder.feature.common.collectEvent
import com.gardarix.yonder.feature.common.view.rv.ConcatGridItemDecoration
import com.gardarix.yonder.feature.promotion.R
import com.gardarix.yonder.feature.promotion.databinding.FragmentPromotionNormalBinding
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionType
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionNormalFragment : PromotionNormalHiltFragment(R.layout.fragment_promotion_normal) {

    @Inject
    lateinit var promotionNormalViewModelFactory: PromotionNormalViewModel.PromotionNormalViewModelFactory

    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var startLoginPipelineUseCase: StartLoginPipelineUseCase

    @Inject
    lateinit var startPromotionJoinPipelineUseCase: StartPromotionNormalPipelineUseCase

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private var binding: FragmentPromotionNormalBinding by autoCleared()

    /**
     * Supplies the promotionKey that the view model factory below receives.
     */
    internal val navArgs: PromotionNormalFragmentArgs by navArgs()

    // The promotion type is taken from the path of the deep link that opened the activity.
    internal val promotionType: PromotionType by lazy {
        // When the intent, its data or its path is null, Kotlin's toString() on the null value
        // yields the text "null", and the checks below run on that text.
        val uri = requireActivity().intent?.data?.path.toString()
        // Checks run in order and the first substring match wins, so a path containing both the
        // NORMAL and MISSION type strings resolves to NORMAL; a path with no match gives UNKNOWN.
        when {
            uri.contains(PromotionType.NORMAL.type) -> PromotionType.NORMAL
            uri.contains(PromotionType.NON_REWARD.type) -> PromotionType.NON_REWARD
            uri.contains(PromotionType.MISSION.type) -> PromotionType.MISSION
            else -> PromotionType.UNKNOWN
        }
    }
    /**
     * The factory reads promotionType, which calls requireActivity(), so the view model must first
     * be accessed while the fragment is attached; here that first access happens in onViewCreated.
     */
    internal val viewModel: PromotionNormalViewModel by viewModels {
        PromotionNormalViewModelFactory(promotionNormalViewModelFactory, navArgs.promotionKey, promotionType)
    }

    /**
     * With view type isolation off, the view type a child adapter reports is the same one the
     * RecyclerView sees, which lets each ConcatGridItemDecoration match its targetViewType against
     * a layout id.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
    )

    /**
     * Created once per fragment and reused on every components emission, so titles submitted from
     * cellTitles stay in it when the page is rebuilt; the cell decoration holds this same
     * instance.
     */
    private val cellTitleItemAdapter by lazy {
        DataBindingListAdapter<TitleUiState>({ R.layout.item_promotion_template_title_cell_item })
    }

    private val listTitleItemAdapter by lazy {
        DataBindingListAdapter<TitleUiState>({ R.layout.item_promotion_title_list_item })
    }

    /**
     * cellTitle
     */
    private val cellTitleMarginItemDecoration by lazy {
        ConcatGridItemDecoration(
            absoluteAdapter = concatAdapter,
            bindingAdapter = cellTitleItemAdapter,
            targetViewType = R.layout.item_promotion_template_title_cell_item,
            horizontalEdge = 12.dpToPx().toInt(),
            horizontalSpacing = 18.dpToPx().toInt(),
            verticalEdge = 8.dpToPx().toInt(),
        )
    }

    /**
     * listTitle
     */
    private val listTitleMarginItemDecoration by lazy {
        // List titles get only horizontal spacing; no edge or vertical values are passed.
        ConcatGridItemDecoration(
            absoluteAdapter = concatAdapter,
            bindingAdapter = listTitleItemAdapter,
            targetViewType = R.layout.item_promotion_title_list_item,
            horizontalSpacing = 9.dpToPx().toInt(),
        )
    }

    /**
     * Runs on every resume, not only the first, so coming back to the page reloads it and logs
     * another screen view.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshPromotion()
        logPromotionScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPromotionNormalBinding.bind(view).apply {
            layoutNetworkError.coverButton1.onThrottleClicked { viewModel.refreshPromotion() }
            layoutServiceError.coverButton1.onThrottleClicked { viewModel.refreshPromotion() }
        }

        binding.rvContents.apply {
            // Without an item animator, swapping the whole adapter set on each components emission
            // applies without change animations.
            itemAnimator = null
            adapter = concatAdapter
            // Both decorations sit on the same RecyclerView, and each is limited to its own target
            // view type.
            this.addItemDecoration(cellTitleMarginItemDecoration)
            this.addItemDecoration(listTitleMarginItemDecoration)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished update when a newer state arrives, and the
            // data-bound layout renders from whatever state was set last.
            viewModel.uiState.collectLatest { uiState ->
                binding.uiState = uiState
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.components.collectLatest { components ->
                concatAdapter.adapters.forEach(concatAdapter::removeAdapter)
                // Adapters are added in list order, so row order on screen follows component
                // order.
                components.forEach { component ->
                    concatAdapter.addAdapter(createComponentAdapter(component))
                }
            }
        }

        // Collection stops when the view drops below STARTED and restarts when it returns, so the
        // latest cell titles are submitted again on restart.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.cellTitles.collect { cellTitleItemAdapter.submitList(it) }
        } }

        // Unlike cellTitles, this is collected for the whole view lifecycle, including while the
        // view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listTitles.collect { listTitleItemAdapter.submitList(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emitted URL goes to navigator.openWebView, but only while the view is at least
            // STARTED.
            viewModel.webUrlEvent.collect(navigator::openWebView)
        } }

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The event itself carries no data; each new event starts the login pipeline once.
            viewModel.loginEvent.collectEvent { viewModel.setLoginResult(startLoginPipelineUseCase(NoPipeInput.INSTANCE)); true }
        } }

        // A title's tap opens its page; a join banner's tap runs the join pipeline, whose result refreshes the page.
        viewLifecycleOwner.lifecycleScope.launch { repeatTitleUiState(Lifecycle.State.STARTED, this@PromotionNormalFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector instance serves as the repeatOnLifecycle block, so it is started anew
            // each time the view reaches STARTED and cancelled when it falls below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, PromotionResultCollector(this@PromotionNormalFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch { repeatPromotionResults(Lifecycle.State.STARTED, this@PromotionNormalFragment) }
    }

    private fun logPromotionScreenView() {
        logFragment {
            event {
                setName { "promotion_coin_page" }
            }
        }
    }

    /**
     * Most components get a new adapter holding only that component, so each renders as its own
     * section; a new adapter is created on every rebuild.
     */
    private fun createComponentAdapter(component: PromotionComponentUiState): RecyclerView.Adapter<*> =
        when (component) {
            is PromotionComponentUiState.Header -> createTitleAdapter().apply { submitList(listOf(component)) }
            is PromotionComponentUiState.Banner -> createBannerAdapter().apply { submitList(listOf(component)) }
            is PromotionComponentUiState.MissionInfo -> createMissionInfoAdapter().apply { submitList(listOf(component)) }
            is PromotionComponentUiState.Notice -> createNoticeAdapter().apply { submitList(listOf(component)) }
            is PromotionComponentUiState.Terms -> createTermsAdapter().apply { submitList(listOf(component)) }
            is PromotionComponentUiState.Footer -> createComponentPaddingAdapter().apply { submitList(listOf(component)) }
            // Title collections share the two title adapters that the title lists fill.
            is PromotionComponentUiState.TitleCollection ->
                if (component.titleCollectionType == TitleCollectionType.CELL) cellTitleItemAdapter else listTitleItemAdapter
            is PromotionComponentUiState.Placeholder -> createComponentPaddingAdapter()
        }

    private fun createTitleAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.Header>({ R.layout.item_promotion_title })

    private fun createBannerAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.Banner>({ R.layout.item_promotion_template_banner })

    private fun createMissionInfoAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.MissionInfo>({ R.layout.item_promotion_mission })

    private fun createNoticeAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.Notice>({ R.layout.item_promotion_template_notice_list })

    private fun createTermsAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.Terms>({ R.layout.item_promotion_terms })

    private fun createComponentPaddingAdapter() =
        DataBindingListAdapter<PromotionComponentUiState.Footer>({ R.layout.item_promotion_component_padding })
}
