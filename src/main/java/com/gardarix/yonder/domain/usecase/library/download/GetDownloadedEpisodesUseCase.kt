/*
 * Streams what the repository's getDownloadEpisodeCount emits for one title and the signed-in
 * user, returned unmapped; the result type is Any?, so callers must cast it.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import nd.DownloadListRepository
import com.gardarix.yonder.domain.core.FlowUseCase

class GetDownloadedEpisodesUseCase(
    private val downloadRepository: DownloadListRepository
) : FlowUseCase<GetDownloadedEpisodesUseCase.Params, Any?>() {
    override fun executeFlow(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.getDownloadEpisodeCount(
        titleNo = parameters.titleId,
        userIdNo = user.idNo
    )

    /**
     * Holds the id of the title to query.
     */
    data class Params(val titleId: Long)
}
