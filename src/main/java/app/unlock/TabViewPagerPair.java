/*
 * Holds a TabLayout and a ViewPager2 together in final fields so the two can be passed as one
 * value.
 */
package app.unlock;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabViewPagerPair {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabViewPagerPair(TabLayout tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
