/*
 * Wraps an already inflated fragment_rewards view so callers read typed fields instead of calling
 * findViewById again; bind looks up the tab layout and the pager by id once.
 */
package com.gardarix.yonder.feature.rewards.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.gardarix.yonder.feature.rewards.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of fragment_rewards: the rewards tabs over their pager.
 */
class FragmentRewardsBinding private constructor(
    private val rootView: LinearLayout,
    val rewardsTabLayout: TabLayout,
    val rewardsViewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout; any other root type makes the cast throw
         * ClassCastException.
         */
        fun bind(view: View): FragmentRewardsBinding = FragmentRewardsBinding(
            view as LinearLayout,
            view.findViewById(R.id.rewards_tab_layout),
            view.findViewById(R.id.rewards_view_pager),
        )
    }
}
