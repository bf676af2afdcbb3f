package com.gardarix.yonder.feature.common.databinding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder that keeps the inflated binding so adapters can set variables on each rebind.
 */
open class DataBindingViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
