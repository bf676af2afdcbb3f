/*
 * Removes one stored download request, identified by title, episode and user number. The untyped
 * override casts its parameters to Params and ignores the AuthUser, so the user number comes from
 * the caller's Params rather than from the signed-in user.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.DownloadRequestRepository

class DeleteDownloadRequestUseCase(
    downloadRequestRepository: DownloadRequestRepository
): SuspendableUseCase<Any?, Any?>() {

    private val downloadRequestRepository: DownloadRequestRepository = downloadRequestRepository

    suspend fun execute(params: Params) {
        downloadRequestRepository.removeDownloadRequest(params.titleId, params.episodeId, params.userIdNo)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(user: AuthUser, parameters: Any?) {
        execute(parameters as Params)
    }

    data class Params(
        val userIdNo: String,
        val titleId: Long,
        val episodeId: Long,
    )
}
