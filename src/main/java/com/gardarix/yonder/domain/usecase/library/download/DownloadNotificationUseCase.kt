/*
 * Serves one of two streams, picked by the public constructor used. With a DownloadListRepository
 * it streams the download title data for the caller's idNo, passing the action and the flag true.
 * With a y_2 it streams the notification permission request count from GlobalUserPreferences. Each
 * constructor sets just one dependency and leaves the other null, so the !! in executeFlow holds
 * only for the matching queryType.
 */
package com.gardarix.yonder.domain.usecase.library.download

import androidx.compose.ui.graphics.y_2
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences

import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for getting download notification list
 * or the notification permission request count.
 */
class DownloadNotificationUseCase private constructor(
    private val repository: DownloadListRepository?,
    private val userPreferencesHolder: y_2?,
    isNotificationQuery: Boolean,
) : FlowUseCase<Any, Any?>() {

    // Constructor for download notification query
    constructor(repository: DownloadListRepository) : this(
        repository = repository,
        userPreferencesHolder = null,
        isNotificationQuery = true,
    )

    // Constructor for notification permission query
    constructor(userPreferencesHolder: y_2) : this(
        repository = null,
        userPreferencesHolder = userPreferencesHolder,
        isNotificationQuery = false,
    )

    /**
     * Set once at construction and never changes, so one instance serves a single query type for
     * its whole life.
     */
    private val queryType: QueryType = if (isNotificationQuery) {
        QueryType.DownloadNotification
    } else {
        QueryType.NotificationPermission
    }

    private sealed class QueryType {
        data object DownloadNotification : QueryType()
        data object NotificationPermission : QueryType()
    }

    override fun executeFlow(
        user: AuthUser,
        params: Any,
    ): Flow<Any?> {
        return when (queryType) {
            // params must be a LibraryDownloadAction here, or the cast throws ClassCastException;
            // the permission branch ignores params and user.
            QueryType.DownloadNotification ->
                repository!!.getDownloadTitle(user.idNo, params as LibraryDownloadAction, true)
            QueryType.NotificationPermission ->
                (userPreferencesHolder!!.a as GlobalUserPreferences).notificationPermissionRequestCountFlow
        }
    }
}
