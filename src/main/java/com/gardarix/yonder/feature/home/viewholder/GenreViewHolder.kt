/*
 * Shows one horizontal row of genre items in the home list. The init block gives the inner
 * RecyclerView its spacing and a HomeGenreAdapter. When an item is clicked, the adapter's lambda
 * logs a click event and then opens the item's genreDescription as a deep link. componentOrder is
 * set from outside after construction and is read at click time.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.home.databinding.HomeComponentContainerBinding
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.utils.openDeepLink
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.home.HomeDimen
import com.gardarix.yonder.feature.home.adapter.HomeGenreAdapter

internal class GenreViewHolder(val binding: HomeComponentContainerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val adapter = HomeGenreAdapter { view, item ->
        view.logView {
            event {
                setName { "home_component_genre_click" }
                setParams {
                    mapOf(
                        "genre_title" to item.genreImageUrl,
                        "genre_id" to item.genreId.toString(),
                        "component_order" to (componentOrder.orEmpty()),
                        "component_type" to item.componentType
                    )
                }
            }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }

        // Navigation happens after the event is logged and uses the clicked view's context.
        view.context.openDeepLink(item.genreDescription)
    }

    var componentOrder: String? = null

    init {
        // The same outer margin pads both ends of the row, and the home item margin spaces the
        // items apart.
        val spacingDecoration = LinearSpacingDecoration(
            context = binding.root.context,
            orientation = 0,
            leftPaddingSpacingResId = DimenRes.home_component_right_left_margin,
            innerSpacingResId = HomeDimen.home_component_item_right_margin,
            rightPaddingSpacingResId = DimenRes.home_component_right_left_margin,
        )
        // This runs once per holder in init; adding the decoration again on each rebind would
        // stack the spacing.
        binding.componentRecyclerView.addItemDecoration(spacingDecoration)
        binding.componentRecyclerView.adapter = adapter
    }

    companion object {
        const val viewType = 0
    }
}
