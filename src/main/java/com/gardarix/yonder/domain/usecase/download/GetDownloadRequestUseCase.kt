/*
 * Returns the repository's flow for the download request of one title and episode. The user is
 * taken from the AuthUser's idNo rather than from userIdNo in Params, so Params holds only the
 * title and episode.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import repository.DownloadRequestRepository

class GetDownloadRequestUseCase (
    downloadRequestRepository: DownloadRequestRepository
): FlowUseCase<Any, Any?>() {
    private val downloadRequestRepository: DownloadRequestRepository = downloadRequestRepository

    override fun executeFlow(user: AuthUser, parameters: Any): Flow<Any?> {
        val params = parameters as Params
        return downloadRequestRepository.getDownloadRequest(params.titleId, params.episodeId, user.idNo)
    }

    data class Params(
        val titleId: Long,
        val episodeId: Long,
    )
}
