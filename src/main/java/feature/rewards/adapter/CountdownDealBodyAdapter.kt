/*
 * Shows the countdown deal body as rows of one view type, passing the adapter given to the
 * constructor into each CountdownDealBodyViewHolder. The plain bind only casts the holder. The
 * payload bind scrolls the holder's inner recycler view back to its start when asked.
 */
package feature.rewards.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import com.gardarix.yonder.feature.rewards.RewardsLayout
import com.gardarix.yonder.feature.rewards.readforfree.holder.CountdownDealBodyViewHolder

internal class CountdownDealBodyAdapter(
    private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class throws ClassCastException here.
        holder as CountdownDealBodyViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountdownDealBodyViewHolder(parent, adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as CountdownDealBodyViewHolder
        // Calls the two-argument bind above, which only checks the holder type.
        super.onBindViewHolder(viewHolder, position, payloads)

        // Each REFRESH_PAYLOAD entry scrolls the inner list to position 0. Other payloads are
        // ignored, and an empty list does nothing beyond the base bind.
        payloads.forEach { payload ->
            when (payload) {
                "REFRESH_PAYLOAD" -> {
                    viewHolder.binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return RewardsLayout.item_countdown_deal_body
    }
}
