package com.gardarix.yonder.feature.viewer.fragment.settings;

/**
 * Contract whose inject call the container base fragment makes once, on first attach.
 */
public interface ViewerSettingContainerInjector {
    void inject();
}
