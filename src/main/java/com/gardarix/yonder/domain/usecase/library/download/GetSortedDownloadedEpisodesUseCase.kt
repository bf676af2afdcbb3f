/*
 * Streams the downloaded episodes of one title for the signed-in user in the order the params
 * pick, returning the repository flow unmapped as Any?.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import nd.DownloadListRepository
import com.gardarix.yonder.domain.core.FlowUseCase

class GetSortedDownloadedEpisodesUseCase(
    private val downloadRepository: DownloadListRepository
) : FlowUseCase<GetSortedDownloadedEpisodesUseCase.Params, Any?>() {
    override fun executeFlow(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.getDownloadEpisodes(
        titleId = parameters.titleId,
        userIdNo = user.idNo,
        isLatestFirst = parameters.isLatestFirst
    )

    /**
     * isLatestFirst is passed unchanged to the repository as its sort direction flag.
     */
    data class Params(val titleId: Long, val isLatestFirst: Boolean)
}
