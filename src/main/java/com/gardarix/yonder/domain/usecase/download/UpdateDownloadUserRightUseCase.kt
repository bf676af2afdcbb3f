package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import app.model.EpisodeUserRight
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.DownloadRepository

/**
 * UseCase responsible for updating progress download request user rights.
 *
 * This use case updates the user rights associated with a specific title and episode.
 *
 * @property downloadRepository The repository used to update progress download request user rights.
 *
 * @see SuspendableUseCase
 */
class UpdateDownloadUserRightUseCase(
    private val downloadRepository: DownloadRepository,
) : SuspendableUseCase<UpdateDownloadUserRightUseCase.Params, Unit>() {
    data class Params(
        val titleId: Long,
        val episodeId: Long,
        val userRight: EpisodeUserRight,
        val isFree: Boolean,
    )

    /**
     * Needs a signed-in user: a null user throws NullPointerException before the repository is
     * called.
     */
    override suspend fun execute(user: AuthUser, parameters: Params) {
        /**
         * The rights record is keyed by user ID, title ID and episode ID, and isFree is stored
         * alongside the new right.
         */
        downloadRepository.updateDownloadUserRight(
            user!!.idNo,
            parameters.titleId,
            parameters.episodeId,
            parameters.userRight,
            parameters.isFree,
        )

        /**
         * Logged only after the update returns, so a failed update leaves no log line.
         */
        logger.logDebug("UpdateDownloadUserRightUseCase parameters: $parameters")
    }
}
