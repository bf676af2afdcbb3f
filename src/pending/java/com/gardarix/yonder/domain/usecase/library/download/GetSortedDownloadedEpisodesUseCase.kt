package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase

class GetSortedDownloadedEpisodesUseCase(
    private val downloadRepository: DownloadListRepositoryImpl
) : FlowUseCase<GetSortedDownloadedEpisodesUseCase.Params, Any?>() {
    /**
     * Sort order is decided by the repository from isLatestFirst; this use case adds no ordering
     * of its own.
     */
    override fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.getSortedDownloadedEpisodes(
        titleId = parameters.titleId,
        userId = user.idNo,
        isLatestFirst = parameters.isLatestFirst
    )

    data class Params(val titleId: Long, val isLatestFirst: Boolean)
}
