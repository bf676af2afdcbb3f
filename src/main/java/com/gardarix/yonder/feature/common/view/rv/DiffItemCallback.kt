/*
 * Compares list items for DiffUtil by equality alone.
 */
package com.gardarix.yonder.feature.common.view.rv

import androidx.recyclerview.widget.DiffUtil

internal class DiffItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        // Items found equal are reported unchanged, so DiffUtil sends no change update for them.
        return true
    }
}
