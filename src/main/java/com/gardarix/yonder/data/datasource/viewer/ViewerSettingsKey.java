/*
 * A preference key whose getKey always returns the fixed string "viewerSettings", assigned once in
 * the constructor.
 */
package com.gardarix.yonder.data.datasource.viewer;

import preferences.PreferenceKey;

public final class ViewerSettingsKey
        implements PreferenceKey {
    public final String key;

    public ViewerSettingsKey() {
        this.key = "viewerSettings";
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
