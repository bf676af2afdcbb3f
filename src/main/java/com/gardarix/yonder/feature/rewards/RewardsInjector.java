/*
 * RewardsHiltFragment.inject() casts its component to this type and calls it once.
 */
package com.gardarix.yonder.feature.rewards;

public interface RewardsInjector {

    void injectRewardsFragment(RewardsFragment rewardsFragment);
}
