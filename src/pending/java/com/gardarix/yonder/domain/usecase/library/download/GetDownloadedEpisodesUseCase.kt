package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase

class GetDownloadedEpisodesUseCase(
    private val downloadRepository: DownloadListRepositoryImpl
) : FlowUseCase<GetDownloadedEpisodesUseCase.Params, Any?>() {
    /**
     * The repository flow is returned as is, so its emissions, type and errors reach the caller
     * unchanged.
     */
    override fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.getDownloadedEpisodes(
        titleId = parameters.titleId,
        userId = user.idNo
    )

    data class Params(val titleId: Long)
}
