/*
 * Feeds a ViewPager2 one page per LibraryTabs constant, in declaration order, creating each tab's
 * fragment when the pager asks for that position.
 */
package com.gardarix.yonder.feature.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gardarix.yonder.feature.library.download.title.DownloadTitleFragment
import com.gardarix.yonder.feature.library.purchased.PurchasedFragment
import com.gardarix.yonder.feature.library.recent.RecentFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedFragment

class LibraryAdapter(manager:FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager,lifecycle){

    private val tabs = LibraryTabs.values()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The when covers every constant without an else, so adding a tab fails to compile until
        // it maps to a fragment here.
        return when(tabs[position]) {
            LibraryTabs.Recent -> RecentFragment()
            LibraryTabs.Purchased -> PurchasedFragment()
            LibraryTabs.Subscribed -> SubscribedFragment()
            LibraryTabs.Download -> DownloadTitleFragment()
        }
    }
}
