/*
 * Picks the reading position to resume an episode from by querying both the local and remote
 * read-history stores and returning the readCfi of whichever has the later readDate.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import viewer.ReadHistoryData
import com.gardarix.yonder.data.repository.viewer.LocalViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

class GetViewerReadHistoryUseCase(
    private val localRepository: LocalViewerReadHistoryRepositoryImpl,
    private val remoteRepository: RemoteViewerReadHistoryRepositoryImpl
) : SuspendableUseCase<GetViewerReadHistoryUseCase.Param, String>() {

    override suspend fun execute(
        user: AuthUser,
        param: Param
    ): String {
        val localHistory = localRepository.getPosition(param.titleId, param.episodeId)
        // A remote failure is caught and replaced by a default ReadHistoryData, so the local
        // result still serves offline; an error from the local read still reaches the caller.
        val remoteHistory = runCatching { remoteRepository.getPosition(param.titleId, param.episodeId) }
            .getOrDefault(ReadHistoryData(0, "", 0))

        // The more recently read position wins
        return if (remoteHistory.readDate > localHistory.readDate) {
            remoteHistory
        } else {
            localHistory
        }.readCfi
    }

    data class Param(
        val titleId: Long,
        val episodeId: Long,
    )
}
