/*
 * Holds one static AppConfigurationEntity, built once by its no-argument constructor at class load
 * and shared by every reader.
 */
package com.gardarix.yonder.data.datasource.common.datastore;

import com.gardarix.yonder.data.entity.common.AppConfigurationEntity;

public final class AppConfigurationDefaults {

    public static final AppConfigurationEntity DEFAULT = new AppConfigurationEntity();
}
