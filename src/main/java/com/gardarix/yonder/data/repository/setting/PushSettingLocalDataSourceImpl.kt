package com.gardarix.yonder.data.repository.setting

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import repository.PushSettingDataSource

/**
 * Local push-setting source backed by the shared user preferences, adding no members of its own.
 */
class PushSettingLocalDataSourceImpl(
    private val globalUserPreferences: GlobalUserPreferences
) : PushSettingDataSource
