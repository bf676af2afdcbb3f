/*
 * Shows a single progress row for a paging load state. Its indicator is visible only while loading
 * and gone in every other state. An optional predicate decides when the row is present, otherwise
 * the default LoadStateAdapter rule applies.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.databinding.CircularProgressBindingBase
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

class ProgressLoadStateAdapter(val loadStatePredicate: ((LoadState) -> Boolean)?) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // Relies on holders coming from onCreateViewHolder, which always wraps this binding type.
        val binding = (holder as DataBindingViewHolder<*>).binding as CircularProgressBindingBase
        binding.progress_indicator.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DataBindingViewHolder(
            DataBindingUtil.inflate<CircularProgressBindingBase>(layoutInflater, LayoutIds.item_progress_bar, parent, false),
        )
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadStatePredicate?.invoke(loadState) ?: super.displayLoadStateAsItem(loadState)

    /**
     * Every state uses the layout id as its view type, so all rows share one holder type.
     */
    override fun getStateViewType(loadState: LoadState): Int = LayoutIds.item_progress_bar
}
