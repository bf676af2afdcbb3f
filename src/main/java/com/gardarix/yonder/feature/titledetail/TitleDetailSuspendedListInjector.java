/*
 * Declares the one call that injects members into a TitleDetailSuspendedListFragment.
 */
package com.gardarix.yonder.feature.titledetail;

public interface TitleDetailSuspendedListInjector {
    void inject(TitleDetailSuspendedListFragment fragment);
}
