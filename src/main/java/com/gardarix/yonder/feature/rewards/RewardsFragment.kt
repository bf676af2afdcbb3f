/*
 * Hosts a two-tab rewards screen in a ViewPager2, with a TabLayoutMediator labelling each tab. The
 * declaration order of RewardsTab sets the page positions for the adapter, the tab labels and the
 * deep-link selection alike. On first creation, a path argument equal to the read-for-free scheme
 * path switches the pager to that tab. While the view is started, move-to-top clicks are passed on
 * to the page currently shown.
 */
package com.gardarix.yonder.feature.rewards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.rewards.databinding.FragmentRewardsBinding
import com.gardarix.yonder.feature.rewards.giftbox.GiftBoxFragment
import com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.refresh.ScreenMarker
import navigation.MoveToTopNavigation

@ScreenMarker
class RewardsFragment : RewardsHiltFragment(R.layout.fragment_rewards) {

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    private var binding by autoCleared<FragmentRewardsBinding>()

    private val navArgs by navArgs<RewardsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRewardsBinding.bind(view)

        binding.run {
            rewardsViewPager.adapter = TabPagerAdapter(this@RewardsFragment)

            TabLayoutMediator(rewardsTabLayout, rewardsViewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }

        // This runs only on first creation, so after recreation the page the pager restores is
        // left as it is.
        if (savedInstanceState == null) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                delay(100)
                val isMissionPath =
                    navArgs.path == getString(StringResources.scheme_path_reward_readforfree)
                if (isMissionPath) {
                    // The position comes from the enum index, so READ_FOR_FREE gives 1 and stays
                    // correct if RewardsTab is reordered.
                    binding.rewardsViewPager.setCurrentItem(RewardsTab.values().indexOf(RewardsTab.READ_FOR_FREE))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled below that
            // state, so clicks are not handled while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                moveToTopNavigation.clickMoveToTopEvent.collect {
                    // FragmentStateAdapter tags each page fragment with "f" plus its item id,
                    // which equals the position because getItemId is not overridden, e.g. "f1" for
                    // the read-for-free page.
                    val childFragment = childFragmentManager
                        .findFragmentByTag("f${binding.rewardsViewPager.currentItem}")
                    // A page that has not been created yet has no fragment, so the click is
                    // dropped.
                    if (childFragment != null) {
                        MoveToTopNavigation
                            .from(childFragment)
                            .moveToTopEvent.tryEmit(Unit)
                    }
                }
            }
        }
    }

    /**
     * The mediator calls this for each position, and the when is exhaustive, so a new enum entry
     * also needs a label here.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabType = RewardsTab.values()[position]
        val labelResource = when (tabType) {
            RewardsTab.GIFT_BOX -> StringResources.rewards_gift_box_title
            RewardsTab.READ_FOR_FREE -> StringResources.rewards_read_for_free_title
        }

        tab.setText(labelResource)
    }

    private enum class RewardsTab {
        GIFT_BOX,
        READ_FOR_FREE
    }

    private class TabPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        /**
         * The page count follows the enum size, so a new entry also needs a case in
         * createFragment.
         */
        override fun getItemCount(): Int = RewardsTab.values().size

        override fun createFragment(position: Int): Fragment =
            when (RewardsTab.values()[position]) {
                RewardsTab.GIFT_BOX -> GiftBoxFragment()
                RewardsTab.READ_FOR_FREE -> ReadForFreeFragment()
            }
    }
}
