/*
 * Declares the one call that injects members into a SettingActivity.
 */
package com.gardarix.yonder.feature.setting;

public interface SettingActivityInjector {
    void inject(SettingActivity activity);
}
