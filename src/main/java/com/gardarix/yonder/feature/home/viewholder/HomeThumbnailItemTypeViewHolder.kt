/*
 * Base holder for horizontal thumbnail rows whose state is both a FreeBenefitItem and a
 * BenefitListState. init wires ThumbnailAdapter and spacing into the row once; bind then stores
 * the state in the binding, records componentOrder, submits the state's list and sets the
 * container click listener. Item clicks pass the titleId to onClickItem and log with the bound
 * state as container, so a click before the first bind logs with no state or order.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.uistate.BenefitListState
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.home.HomeDimen
import com.gardarix.yonder.feature.home.adapter.ThumbnailAdapter
import com.gardarix.yonder.feature.home.logComponentItemClick
import app.home.databinding.HomeComponentContainerBinding
import ui.adapter.binding.HomeItemClickListener

abstract class HomeThumbnailItemTypeViewHolder<T>(
    private val binding: HomeComponentContainerBinding,
    onClickItem: (titleId: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) where T : FreeBenefitItem, T : BenefitListState {
    /**
     * binding.uiState and componentOrder are read when a click happens, so they reflect the most
     * recent bind.
     */
    private val adapter =
        ThumbnailAdapter { view, onlyThumbnailItemTypeModel, positionInComponent ->
            onClickItem(onlyThumbnailItemTypeModel.titleId)
            logComponentItemClick(
                componentView = view,
                uiState = onlyThumbnailItemTypeModel,
                containerUiState = binding.uiState,
                positionInComponent = positionInComponent,
                componentOrder = componentOrder,
            )
        }

    private var componentOrder: String? = null

    init {
        val spacingDecoration = LinearSpacingDecoration(
            context = binding.root.context,
            0,
            leftPaddingSpacingResId = DimenRes.home_component_right_left_margin,
            innerSpacingResId = HomeDimen.home_component_item_right_margin,
            rightPaddingSpacingResId = DimenRes.home_component_right_left_margin,
        )
        binding.componentRecyclerView.addItemDecoration(spacingDecoration)
        binding.componentRecyclerView.adapter = adapter
    }

    fun bind(uiState: T?, componentOrder: String) {
        // A null state returns before anything changes, so a recycled holder keeps its previous
        // state, list and listener.
        uiState ?: return
        binding.uiState = uiState
        this.componentOrder = componentOrder
        adapter.submitList(uiState.list)
        binding.containerLayout.setOnClickListener(
            HomeItemClickListener(5, uiState, componentOrder),
        )
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
