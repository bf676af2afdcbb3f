/*
 * Asks the download repository to delete the expired downloaded files of one title for the
 * signed-in user; the repository decides which files count as expired.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import nd.DownloadListRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class DeleteExpiredDownloadEpisodeUseCase(
    private val downloadRepository: DownloadListRepository
) : SuspendableUseCase<DeleteExpiredDownloadEpisodeUseCase.Params, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.deleteExpiredDownloadFiles(
        memberNo = user.idNo,
        titleNo = parameters.titleId
    )

    /**
     * Holds the id of the title to clean up.
     */
    data class Params(val titleId: Long)
}
