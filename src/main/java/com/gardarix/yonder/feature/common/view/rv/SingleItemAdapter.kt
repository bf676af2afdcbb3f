/*
 * Shows exactly one row built from a binding passed in up front: the item count is fixed at 1, and
 * each holder it creates wraps that same binding's root view.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

internal class SingleItemAdapter<T : ViewDataBinding>(
    private val binding: T,
) : RecyclerView.Adapter<BindingViewHolder<T>>() {
    private val bindCallback: ((T) -> Unit)? = null

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        bindCallback?.invoke(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        return BindingViewHolder(binding)
    }

    override fun getItemCount() = 1
}
