/*
 * Returns the repository's flow for the stored download of a title and episode, keyed to the
 * signed-in user's idNo.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import repository.DownloadRepository

class GetDownloadUseCase(
    downloadRepository: DownloadRepository,
): FlowUseCase<Any, Any?>() {
    private val downloadRepository: DownloadRepository = downloadRepository

    override fun executeFlow(user: AuthUser, parameters: Any): Flow<Any?> {
        val params = parameters as Params
        // also logs once when the flow is built, before any collection, so the message shows the
        // flow object rather than any emitted download.
        return downloadRepository.getDownload(params.titleId, params.episodeId, user.idNo).also {
            logger.logDebug("download: $it, parameter: $params")
        }
    }

    data class Params(
        val titleId: Long,
        val episodeId: Long,
    )
}
