/*
 * Holds the root FrameLayout and its RecyclerView for the countdown deal list. The private
 * constructor leaves bind as the only way to create one.
 */
package com.gardarix.yonder.feature.promotion.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.promotion.R

/**
 * View binding of fragment_countdown_deal_list: the paged list of countdown deals.
 */
class FragmentCountdownDealListBinding private constructor(
    private val rootView: FrameLayout,
    val countdownDealRecyclerview: RecyclerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Throws ClassCastException unless the root view is a FrameLayout.
         */
        fun bind(view: View): FragmentCountdownDealListBinding = FragmentCountdownDealListBinding(
            view as FrameLayout,
            view.findViewById(R.id.countdown_deal_recyclerview),
        )
    }
}
