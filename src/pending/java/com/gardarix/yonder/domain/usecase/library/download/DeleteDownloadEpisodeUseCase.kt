package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

class DeleteDownloadEpisodeUseCase(
    private val downloadRepository: DownloadListRepositoryImpl
) : SuspendableUseCase<DeleteDownloadEpisodeUseCase.Params, Unit>() {
    /**
     * Removes only the listed episodes of one title for the current user; an empty list is passed
     * through unchanged.
     */
    override suspend fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.deleteDownloadEpisodes(
        userId = user.idNo,
        titleId = parameters.titleId,
        episodeIdList = parameters.episodeIdList
    )

    data class Params(val titleId: Long, val episodeIdList: List<Long>)
}
