/*
 * Deletes the downloaded files of chosen episodes of one title for the signed-in user, passing the
 * user's id and the params straight to the download repository.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import nd.DownloadListRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class DeleteDownloadEpisodeUseCase(
    private val downloadRepository: DownloadListRepository
) : SuspendableUseCase<DeleteDownloadEpisodeUseCase.Params, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.deleteDownloadFiles(
        memberNo = user.idNo,
        titleNo = parameters.titleId,
        episodeNos = parameters.episodeIdList
    )

    /**
     * Holds the title id and the ids of the episodes to delete within that title.
     */
    data class Params(val titleId: Long, val episodeIdList: List<Long>)
}
