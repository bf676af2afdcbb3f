/*
 * Wraps a constraint-root layout as a RecyclerView row for a notice, making the whole root
 * clickable and forwarding each tap to a callback that takes no arguments.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.home.databinding.ConstraintRootBindingBase

class NoticeViewHolder(
    binding: ConstraintRootBindingBase,
    private val onClickNotice : () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Fixed view type value 0 that identifies notice rows.
         */
        const val VIEW_TYPE = 0
    }

    init {
        // Set once at construction, so rebinding the holder keeps this listener, and the callback
        // gets no position or item.
        binding.rootLayout.setOnClickListener { onClickNotice() }
    }
}
