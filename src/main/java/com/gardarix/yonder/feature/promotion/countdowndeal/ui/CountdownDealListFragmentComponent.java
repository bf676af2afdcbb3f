package com.gardarix.yonder.feature.promotion.countdowndeal.ui;

/* Injects the dependencies of a CountdownDealListFragment. */
public interface CountdownDealListFragmentComponent {

    /**
     * Hilt fills the fragment's injected fields through this method.
     */
    void inject(CountdownDealListFragment countdownDealListFragment);
}
