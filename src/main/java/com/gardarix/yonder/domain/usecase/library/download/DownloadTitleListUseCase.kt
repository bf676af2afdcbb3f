/*
 * Streams download title data by passing the caller's idNo and the action to the repository with
 * the flag false, where DownloadNotificationUseCase passes true.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for getting download title list.
 */
class DownloadTitleListUseCase(
    repository: DownloadListRepository,
) : FlowUseCase<LibraryDownloadAction, Any?>() {

    private val repository: DownloadListRepository = repository

    override fun executeFlow(
        user: AuthUser,
        params: LibraryDownloadAction,
    ): Flow<Any?> {
        return repository.getDownloadTitle(user.idNo, params, false)
    }
}
