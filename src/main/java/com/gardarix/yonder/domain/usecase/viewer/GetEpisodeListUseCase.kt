/*
 * Returns the episode list for an episode id. It tries the remote source first and falls back to
 * locally stored data for the user when the remote call throws IOException.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.ViewerRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.model.EpisodeId
import repository.ViewerRepository
import java.io.IOException
import viewer.ViewerEpisode

class GetEpisodeListUseCase(
    viewerRepository: ViewerRepositoryImpl,
) : SuspendableUseCase<EpisodeId, List<ViewerEpisode>>() {

    private val repository: ViewerRepository = viewerRepository

    override suspend fun execute(authUser: AuthUser, param: EpisodeId): List<ViewerEpisode> =
        try {
            repository.getEpisodeListFromRemote(param.value)
        } catch (e: IOException) {
            // Only IOException triggers this fallback, and other exceptions propagate. The local
            // lookup is also keyed by the user's id, while the remote one uses only the episode id
            // value.
            repository.getEpisodeListFromLocal(authUser.idNo, param.value)
        }
}
