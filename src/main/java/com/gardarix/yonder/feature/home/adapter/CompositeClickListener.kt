/*
 * Forwards a tap on a list row to the owning adapter's onItemClick, casting the adapter and item
 * to the ranking or countdown deal types picked by adapterType. The adapter, item and position are
 * fixed when the listener is built during binding.
 */
package com.gardarix.yonder.feature.home.adapter

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import com.gardarix.yonder.feature.home.viewholder.HomeCountdownDealViewHolder
import app.home.uistate.HomeRankingUiState as RankingUiState

class CompositeClickListener(
    private val adapter: ListAdapter<*, *>,
    private val data: BenefitState,
    private val position: Int,
    private val adapterType: Int,
) : View.OnClickListener {
    // adapterType 0 is a ranking item, any other value a countdown deal item;
    // the position is reported 1-based.
    override fun onClick(view: View) {
        when (adapterType) {
            0 -> {
                // Both casts throw ClassCastException if adapter or data does not match
                // adapterType; RankingAdapter builds this listener with type 0 and passes itself.
                val rankingAdapter = adapter as RankingAdapter
                val rankingData = data as RankingUiState
                // Binding position 4 reaches the callback as the string "5".
                val rankingPosition = position + 1
                rankingAdapter.onItemClick(view, rankingData, rankingPosition.toString())
            }

            else -> {
                // The casts here assume the countdown deal adapter built this listener with a
                // nonzero type.
                val countDownAdapter = adapter as HomeCountdownDealViewHolder.HomeCountdownDealAdapter
                val countDownData = data as CountdownDealUiState
                val countdownPosition = position + 1
                countDownAdapter.onItemClick(view, countDownData, countdownPosition.toString())
            }
        }
    }
}
