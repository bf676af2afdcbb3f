/*
 * Holds the header row of the countdown deal section, inflating the read-for-free button layout
 * without attaching it to the parent so that RecyclerView attaches it itself.
 */
package com.gardarix.yonder.feature.rewards.readforfree.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.unlock.ReadForFreeButtonBinding

class CountdownDealHeaderViewHolder private constructor(
    val binding: ReadForFreeButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private fun inflate(parent: ViewGroup): ReadForFreeButtonBinding {
            val inflater = LayoutInflater.from(parent.context)
            return ReadForFreeButtonBinding.inflate(inflater, parent, false)
        }
    }

    constructor(parent: ViewGroup) : this(inflate(parent))
}
