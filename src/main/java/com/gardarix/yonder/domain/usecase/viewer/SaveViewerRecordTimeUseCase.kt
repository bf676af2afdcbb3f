/*
 * Stores a request's title id, episode id and duration as a ViewerTimeRecordEntity in the global
 * user preferences, without reference to any AuthUser.
 */
package com.gardarix.yonder.domain.usecase.viewer

import app.preferences.UserPreferencesHolder
import viewer.ViewerRecordTimeRequest
import com.gardarix.yonder.data.entity.viewer.ViewerTimeRecordEntity
import com.gardarix.yonder.domain.core.DomainMarker

class SaveViewerRecordTimeUseCase(
    private val userPreferencesHolder: UserPreferencesHolder
) : DomainMarker {
    suspend operator fun invoke(request: ViewerRecordTimeRequest) {
        val timeRecord = ViewerTimeRecordEntity(request.titleId, request.episodeId, request.duration)
        userPreferencesHolder.globalUserPreferences.putViewerTimeRecord(timeRecord)
    }
}
