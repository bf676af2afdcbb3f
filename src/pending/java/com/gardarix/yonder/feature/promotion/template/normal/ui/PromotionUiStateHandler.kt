/*
 * Turns each promotion info result into screen changes. Success rebuilds the page: it clears the
 * concat adapter, adds one adapter per component in order, and picks the layout manager from the
 * first title collection. Loading changes nothing. Blacklist and ended-promotion errors show a
 * confirm dialog and then close the activity. Other errors show a dialog, hide the action bar and
 * switch the view state.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardarix.yonder.domain.exception.promotion.PromotionEndException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinBlackListException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType
import com.gardarix.yonder.feature.common.utils.showErrorDialog
import com.gardarix.yonder.feature.common.utils.supportActionBar
import com.gardarix.yonder.feature.common.utils.suspendShowApiErrorDialog
import com.gardarix.yonder.feature.common.utils.suspendShowConfirmDialog
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.promotion.R
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionMissionInfoUiState
import com.gardarix.yonder.feature.promotion.template.normal.model.UnKnownPromotionTypeException
import java.io.IOException

internal class PromotionUiStateHandler(private val fragment: PromotionNormalFragment) {
    suspend fun handle(result: DataResult<PromotionMissionInfoUiState>) {
        when (result) {
            is DataResult.Success -> showPromotion(result.getDataOrThrow())
            is DataResult.Loading -> {
                /* 로딩 중에는 별도 처리 없음 */
            }
            is DataResult.Error -> handleError(result.throwable)
        }
    }

    private fun showPromotion(data: PromotionMissionInfoUiState) {
        // Success always resets the view state to HiddenState, replacing whatever state an earlier
        // error set through dismissAndShowState.
        fragment.binding.viewState = ViewState.HiddenState
        fragment.supportActionBar?.setTitle(data.header)
        fragment.supportActionBar?.show()

        with(fragment) {
            // Removing every adapter first keeps a repeated Success from stacking a second copy of
            // the page.
            concatAdapter.adapters.forEach { concatAdapter.removeAdapter(it) }
            // Components keep their order as adapters. Empty maps to null and is dropped, and each
            // single-item component gets a fresh adapter holding only itself.
            data.promotionComponents
                .mapNotNull { component ->
                    when (component) {
                        is PromotionComponentUiState.Banner ->
                            createBannerAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.MissionInfo ->
                            createMissionInfoAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.Notice ->
                            createNoticeAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.Terms ->
                            createTermsAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.TitleCollection ->
                            if (component.titleCollectionType == TitleCollectionType.CELL) {
                                // Title collections reuse the fragment's shared cell or list
                                // adapter instead of a new one, and that adapter receives the
                                // whole title list.
                                cellTitleItemAdapter
                            } else {
                                listTitleItemAdapter
                            }.apply { submitList(component.titles) }
                        is PromotionComponentUiState.Title ->
                            createTitleAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.ComponentPadding ->
                            createComponentPaddingAdapter().apply { submitList(listOf(component)) }
                        is PromotionComponentUiState.Empty -> null
                    }
                }
                .forEach { concatAdapter.addAdapter(it) }

            // Only the first TitleCollection decides the layout. For example, [Banner,
            // TitleCollection(CELL), TitleCollection(LIST)] gives a grid, while no collection
            // leaves this null and gives a linear layout.
            val needVerticalLineTitle =
                data.promotionComponents.firstOrNull {
                    it is PromotionComponentUiState.TitleCollection
                } as? PromotionComponentUiState.TitleCollection
            binding.recyclerView.layoutManager =
                if (needVerticalLineTitle?.titleCollectionType == TitleCollectionType.CELL) {
                    // The span count comes from a resource, and the same count goes to
                    // PromotionSpanSizeLookup together with the concat adapter.
                    val spanCount = resources.getInteger(R.integer.promotion_template_title_span_count)
                    GridLayoutManager(requireContext(), spanCount).apply {
                        spanSizeLookup = PromotionSpanSizeLookup(spanCount, concatAdapter)
                    }
                } else {
                    LinearLayoutManager(context)
                }
        }
    }

    /**
     * Only the blacklist and ended-promotion cases fall through to finish the activity; the other
     * two branches return early and keep the screen open.
     */
    private suspend fun handleError(throwable: Throwable) {
        when (throwable) {
            is PromotionJoinBlackListException, is PromotionEndException -> {
                // The dialog shows the exception's message, or an empty string if there is none.
                // Because the call suspends, finish runs only after it returns, or at once if the
                // context is null.
                fragment.context?.suspendShowConfirmDialog(throwable.message.orEmpty())
            }
            is UnKnownPromotionTypeException -> {
                // Unknown promotion types show the generic API error dialog rather than the
                // exception's message.
                fragment.context?.suspendShowApiErrorDialog()
                dismissAndShowState(throwable)
                return
            }
            else -> {
                fragment.showErrorDialog(throwable)
                dismissAndShowState(throwable)
                return
            }
        }
        fragment.activity?.finish() // 프로모션 blacklist회원 및 종료 프로모션 이면 화면을 종료시킨다.
    }

    private fun dismissAndShowState(throwable: Throwable) {
        fragment.supportActionBar?.hide()
        // An IOException yields CollapsedState. Every other throwable, including
        // UnKnownPromotionTypeException, yields LoadingState.
        val state =
            if (throwable is IOException) {
                ViewState.CollapsedState
            } else {
                ViewState.LoadingState
            }
        fragment.binding.viewState = state
    }
}
