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
        // Opening the viewer successfully deletes the remote position for this episode.
        remoteRepository.deletePosition(param.titleId, param.episodeId)
    }

    /**
     * Identifies the episode whose remote position is deleted.
     */
    data class Parameter(
        val titleId: Long,
        val episodeId: Long,
    )
}
