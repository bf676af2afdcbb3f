/*
 * Writes a download request's new size, progress and state to the repository in one call, for the
 * request identified by user number, title and episode. The untyped override casts to Params and
 * delegates, ignoring the AuthUser.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.download.DownloadState
import repository.DownloadRequestRepository

class UpdateDownloadRequestUseCase (
    downloadRequestRepository: DownloadRequestRepository
): SuspendableUseCase<Any?, Any?>() {

    private val downloadRequestRepository: DownloadRequestRepository = downloadRequestRepository

    suspend fun execute(params: Params) {
        // Arguments go in the order user, title, episode, which differs from
        // removeDownloadRequest's order of title, episode, user.
        downloadRequestRepository.updateDownloadRequestState(
            params.userIdNo,
            params.titleId,
            params.episodeId,
            params.downloadSize,
            params.progress,
            params.downloadState
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(user: AuthUser, parameters: Any?) {
        execute(parameters as Params)
    }

    data class Params(
        val userIdNo: String,
        val titleId: Long,
        val episodeId: Long,
        val downloadSize: Long,
        val progress: Int,
        val downloadState: DownloadState
    )
}
