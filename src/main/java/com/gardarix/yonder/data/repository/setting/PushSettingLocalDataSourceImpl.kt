package com.gardarix.yonder.data.repository.setting

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.domain.model.setting.LanguagePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.LanguagePreferenceRepository
import repository.PushSettingDataSource

/**
 * Local push-setting source backed by the shared user preferences; it also gives the stored language.
 */
class PushSettingLocalDataSourceImpl(
    private val globalUserPreferences: GlobalUserPreferences
) : PushSettingDataSource, LanguagePreferenceRepository {
    override fun getUserLanguagePreference(): Flow<LanguagePreference?> =
        LanguagePreferenceFlow(globalUserPreferences.lanNoticeLanguageFlow.map { it.orEmpty() })
}
