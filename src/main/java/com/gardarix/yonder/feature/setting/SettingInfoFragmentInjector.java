package com.gardarix.yonder.feature.setting;

/**
 * Entry point of the setting info screens that have nothing to inject ({@link PrivacyRightsFragment}).
 */
public interface SettingInfoFragmentInjector extends PrivacyRightsEntryPoint {
}
