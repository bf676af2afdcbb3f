/*
 * Component view that the settings fragment base casts to and injects through once.
 */
package com.gardarix.yonder.feature.setting;

public interface SettingEntryPoint {
   void inject(SettingFragment fragment);
}
