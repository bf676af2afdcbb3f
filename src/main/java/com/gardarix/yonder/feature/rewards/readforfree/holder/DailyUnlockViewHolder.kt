/*
 * Holds one daily unlock entry as a reward image row, inflated through the private constructor
 * without attaching it to the parent.
 */
package com.gardarix.yonder.feature.rewards.readforfree.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.unlock.RewardImageBinding

class DailyUnlockViewHolder private constructor(
    val binding: RewardImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Fixed view type 0 for adapters that map rows to this holder.
         */
        val viewType = 0

        private fun inflate(parent: ViewGroup): RewardImageBinding {
            val inflater = LayoutInflater.from(parent.context)
            return RewardImageBinding.inflate(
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
