/*
 * Lets a data binding's root view serve as a RecyclerView row holder.
 */
package com.gardarix.yonder.feature.common.view.rv

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

internal class BindingViewHolder<T : ViewDataBinding>(binding: T) :
    RecyclerView.ViewHolder(binding.root)
