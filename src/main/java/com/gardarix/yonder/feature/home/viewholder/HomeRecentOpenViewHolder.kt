/*
 * Sets up the recently opened row, whose adapter reports two gestures: a tap opens the title
 * through onClickItem and logs home_component_title_click with logSimpleEvent, while a long press
 * opens the viewer at a given episode through openViewer and logs home_component_episode_click
 * through the logView builder. Both events go to the same receiver group, and only the tap event
 * carries componentOrder, which is assigned after construction.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.home.HomeDimen
import com.gardarix.yonder.feature.home.adapter.RecentOpenAdapter
import app.home.databinding.HomeComponentContainerBinding

class HomeRecentOpenViewHolder(
    val binding: HomeComponentContainerBinding,
    onClickItem: (titleId: Long) -> Unit,
    openViewer: (titleId: Long, episodeId: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each handler calls back first and logs second, reading the item's fields at the moment of
     * the gesture.
     */
    val adapter = RecentOpenAdapter(
        onItemClick = { view, uiState ->
            onClickItem(uiState.homeRecentTitle.titleId)
            view.logSimpleEvent(
                eventName = "home_component_title_click",
                receivers = EventReceiverGroups.ga4AndWstatReceivers,
                params = mapOf(
                    "title_id" to uiState.homeRecentTitle.titleId.toString(),
                    "title_name" to uiState.homeRecentTitle.titleName,
                    "component_order" to componentOrder.orEmpty(),
                    "component_type" to uiState.componentType,
                ),
            )
        },
        onItemLongClick = { view, data, episodeId ->
            openViewer(data.homeRecentTitle.titleId, episodeId)
            view.logView {
                // Unlike the tap event, the episode event carries episode_id and no
                // component_order.
                event {
                    setName { "home_component_episode_click" }
                    setParams {
                        mapOf(
                            "title_id" to data.homeRecentTitle.titleId.toString(),
                            "title_name" to data.homeRecentTitle.titleName,
                            "episode_id" to episodeId.toString(),
                            "component_type" to data.componentType,
                        )
                    }
                }
                // Same receivers as the tap event, so both gestures reach the same destinations.
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        },
    )
    /**
     * Read by the tap handler at click time; while null it is logged as an empty string via
     * orEmpty.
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
        binding.componentRecyclerView.addItemDecoration(spacingDecoration)
        binding.componentRecyclerView.adapter = adapter
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
