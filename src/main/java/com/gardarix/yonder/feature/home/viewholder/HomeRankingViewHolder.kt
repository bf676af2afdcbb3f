/*
 * Sets up a horizontal ranking row: RankingAdapter goes into the container's RecyclerView with
 * spacing, and each item click passes its titleId to onClickItem and then logs the click with no
 * container state and the holder's componentOrder.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.home.HomeDimen
import com.gardarix.yonder.feature.home.adapter.RankingAdapter
import com.gardarix.yonder.feature.home.logComponentItemClick
import app.home.databinding.HomeComponentContainerBinding

class HomeRankingViewHolder(
    val binding: HomeComponentContainerBinding,
    onClickItem: (titleId: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The lambda reads componentOrder when a click happens, not when the adapter is built, so the
     * latest assigned value is logged.
     */
    val adapter =
        RankingAdapter { view, onlyThumbnailItemTypeModel, positionInComponent ->
            onClickItem(onlyThumbnailItemTypeModel.titleId)
            logComponentItemClick(
                componentView = view,
                uiState = onlyThumbnailItemTypeModel,
                containerUiState = null,
                positionInComponent = positionInComponent,
                componentOrder = componentOrder,
            )
        }

    /**
     * Null until assigned from outside; clicks before that are logged with a null order.
     */
    var componentOrder: String? = null

    init {
        val spacingDecoration = LinearSpacingDecoration(
            context = binding.root.context,
            0,
            leftPaddingSpacingResId = DimenRes.home_component_right_left_margin,
            innerSpacingResId = HomeDimen.home_component_item_right_margin,
            rightPaddingSpacingResId = DimenRes.home_component_right_left_margin,
        )
        // Added once per holder in init; adding it on every bind would stack the offsets.
        binding.componentRecyclerView.addItemDecoration(spacingDecoration)
        binding.componentRecyclerView.adapter = adapter
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
