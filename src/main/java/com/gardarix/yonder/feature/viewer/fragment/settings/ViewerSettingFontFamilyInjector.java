package com.gardarix.yonder.feature.viewer.fragment.settings;

/**
 * Contract whose inject call the font-family base fragment makes once, on first attach.
 */
public interface ViewerSettingFontFamilyInjector {
    void inject();
}
