/*
 * Supplies a single header row to a RecyclerView: it inflates the EmptyBaseBinding layout into a
 * CountdownDealHeaderViewHolder and binds nothing, so the row shows only that layout's fixed
 * content.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyBaseBinding

class CountdownDealHeaderAdapter: RecyclerView.Adapter<CountdownDealHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownDealHeaderViewHolder {
        val binding = EmptyBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountdownDealHeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Fixed at one so the header appears exactly once.
        return 1
    }

    override fun onBindViewHolder(holder: CountdownDealHeaderViewHolder, position: Int) {
        // The header has no data to bind.
    }
}
