package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

class PutViewerOpenSuccessUseCase(
    private val remoteRepository: RemoteViewerReadHistoryRepositoryImpl,
) : SuspendableUseCase<PutViewerOpenSuccessUseCase.Parameter, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        param: Parameter
    ) {
        // Reports to the server that the viewer opened this episode.
        remoteRepository.postOpenSuccess(param.titleId, param.episodeId)
    }

    /**
     * Identifies the episode the viewer opened.
     */
    data class Parameter(
        val titleId: Long,
        val episodeId: Long,
    )
}
