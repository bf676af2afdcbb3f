/*
 * Shows at most one item: a null item submits a null list, which empties the adapter.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun <T> ListAdapter<T, out RecyclerView.ViewHolder>.submitNullableItem(item: T?) {
    submitList(item?.let { listOf(it) })
}
