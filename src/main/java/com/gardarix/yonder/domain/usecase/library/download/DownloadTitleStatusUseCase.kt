/*
 * Streams the repository's download file size result for one title, scoped to the caller's idNo.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for getting download status of a specific title.
 */
class DownloadTitleStatusUseCase(
    repository: DownloadListRepository,
) : FlowUseCase<DownloadTitleStatusUseCase.Params, Any?>() {

    private val repository: DownloadListRepository = repository

    data class Params(val titleId: Long)

    override fun executeFlow(user: AuthUser, params: Params): Flow<Any?> {
        /**
         * The title ID goes first and idNo second, the reverse of the order getDownloadTitle
         * takes.
         */
        return repository.getDownloadFileSize(params.titleId, user.idNo)
    }
}
