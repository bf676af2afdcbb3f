/*
 * Holds one countdown deal item, inflating the shared countdown binding through the private
 * constructor, detached from its parent so RecyclerView can attach it.
 */
package com.gardarix.yonder.feature.rewards.readforfree.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.databinding.DealCountdownBindingBase

class CountdownDealItemViewHolder private constructor(
    val binding: DealCountdownBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Fixed view type 0 that an adapter can return for this row; it is a plain val, not a
         * const.
         */
        val viewType = 0

        private fun inflate(parent: ViewGroup): DealCountdownBindingBase {
            val inflater = LayoutInflater.from(parent.context)
            return DealCountdownBindingBase.inflate(
                inflater,
                parent,
                false
            )
        }
    }

    constructor(
        parent: ViewGroup,
    ) : this(inflate(parent))
}
