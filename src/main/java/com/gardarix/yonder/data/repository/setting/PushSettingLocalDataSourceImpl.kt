package com.gardarix.yonder.data.repository.setting

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import repository.PushSettingDataSource

/**
 * Local push-setting source backed by the shared user preferences; it also gives the language push
 * messages are logged in.
 */
class PushSettingLocalDataSourceImpl(
    private val globalUserPreferences: GlobalUserPreferences
) : PushSettingDataSource {
    fun getUserLanguagePreference() = globalUserPreferences.lanNoticeLanguageFlow
}
