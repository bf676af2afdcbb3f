/*
 * Binding adapters for layout attributes: recyclerviewItems submits plain lists to a ListAdapter,
 * and recyclerviewPagingItems submits paging data to a PagingDataAdapter that is already set.
 */
package com.gardarix.yonder.feature.common.databinding

import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@BindingAdapter("recyclerviewItems", "layoutResource", requireAll = false)
fun <T : Any> RecyclerView.setListAdapterItems(list: List<T>?, itemLayout: Int?) {
    // An adapter is created only when none is set and the layout id is nonzero, so later calls
    // reuse it.
    if (adapter == null && itemLayout != null && itemLayout != 0) {
        adapter = DataBindingListAdapter<T>(itemLayoutResource = { requireNotNull(itemLayout) })
    }

    (adapter as? ListAdapter<T, *>)?.apply {
        list?.let { submitList(it) }
    }
}

@Suppress("UNCHECKED_CAST")
@BindingAdapter("recyclerviewPagingItems")
fun setListAdapterItems(recyclerView: RecyclerView, listItems: PagingData<Any>) {
    // submitData suspends, so it runs in the view tree's lifecycle scope, and without a lifecycle
    // owner nothing is submitted.
    recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        (recyclerView.adapter as? PagingDataAdapter<Any, *>)?.submitData(listItems)
    }
}
