/*
 * Builds a row that holds a nested RecyclerView. The secondary constructor first inflates the
 * binding through the private constructor, then attaches the given adapter, a touch interceptor
 * and item spacing once, when the holder is created.
 */
package com.gardarix.yonder.feature.rewards.readforfree.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.unlock.RecyclerBinding
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.view.rv.HorizontalTouchInterceptor
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.rewards.RewardsDimens

class CountdownDealBodyViewHolder private constructor(
    val binding: RecyclerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private fun inflate(parent: ViewGroup): RecyclerBinding {
            val inflater = LayoutInflater.from(parent.context)
            return RecyclerBinding.inflate(inflater, parent, false)
        }
    }

    constructor(parent: ViewGroup, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) : this(inflate(parent)) {
        binding.root.run {
            binding.recyclerView.run {
                this.adapter = adapter
                // The interceptor is given the nested list itself, so it works on gestures made
                // over that list.
                addOnItemTouchListener(HorizontalTouchInterceptor(this))
                // With no item animator, changes to the inner list show up without RecyclerView's
                // default change animations.
                itemAnimator = null
                // The spacing takes 0 and three dimension resources: the side margin second and
                // fourth, and the countdown deal item margin third.
                addItemDecoration(
                    LinearSpacingDecoration(
                        binding.root.context,
                        0,
                        DimenRes.home_component_right_left_margin,
                        RewardsDimens.countdown_deal_item_margin,
                        DimenRes.home_component_right_left_margin
                    )
                )
            }
        }
    }
}
