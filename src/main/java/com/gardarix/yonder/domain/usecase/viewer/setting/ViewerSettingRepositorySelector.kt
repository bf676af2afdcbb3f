/*
 * Picks the repository for a user's viewer settings from which keys a personal data store holds;
 * all the use cases here call it before reading or writing.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import com.gardarix.yonder.data.datasource.viewer.ViewerSettingsDataStore
import com.gardarix.yonder.data.datasource.viewer.ViewerSettingsKey
import com.gardarix.yonder.data.repository.viewer.ViewerSettingRepositoryImpl
import com.gardarix.yonder.domain.core.DomainMarker
import datastore.DataStoreHandle
import repository.ViewerSettingLocalDataRepository

class ViewerSettingRepositorySelector(
    private val viewerSettingRepository: ViewerSettingRepositoryImpl,
    private val dataStoreRepository: ViewerSettingsDataStore,
    private val dataSource: ViewerSettingsKey,
    private val personalDataStore: DataStoreHandle,
) : DomainMarker {
    suspend fun selectRepository(parameters: String): ViewerSettingLocalDataRepository {
        // Only an id that is present, together with dataSource.key being absent, selects the
        // repository implementation; any other combination returns the data-store repository.
        return if (
            personalDataStore.contains(parameters) &&
            !personalDataStore.contains(dataSource.key)
        ) {
            viewerSettingRepository
        } else {
            dataStoreRepository
        }
    }
}
