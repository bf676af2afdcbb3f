/*
 * Uses equals for both identity and content, so an item changed in place counts as one removal
 * plus one insertion, not an update.
 */
package com.gardarix.yonder.feature.common.databinding

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean = oldItem == newItem
}
