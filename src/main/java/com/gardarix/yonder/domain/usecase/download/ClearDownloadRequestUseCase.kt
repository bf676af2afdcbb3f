/*
 * Reads the user's in-progress download requests once, removes each by title id, episode id and
 * user id number, then logs the user id number.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import kotlinx.coroutines.flow.first
import repository.DownloadRequestRepository

/**
 * Removes every download request the signed-in user still has in progress, so a cancelled batch
 * leaves no request behind.
 */
class ClearDownloadRequestUseCase(
    private val downloadRequestRepository: DownloadRequestRepository,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(user: AuthUser, param: Unit) {
        // first() takes one snapshot of the flow, so the loop ends; requests added after that
        // snapshot are left in place.
        downloadRequestRepository.getProgressDownloadRequest(user.idNo).first().forEach { request ->
            downloadRequestRepository.removeDownloadRequest(request.titleId, request.episodeId, user.idNo)
        }
        logger.logDebug("ClearDownloadRequestUseCase userIdNo: ${user.idNo}")
    }
}
