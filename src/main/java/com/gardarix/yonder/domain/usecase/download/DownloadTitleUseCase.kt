/*
 * Starts a DRM file download through the repository and hands back the resulting flow, wrapped so
 * that each emitted value is logged at debug level. The logging happens only while a caller
 * collects the returned flow.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import repository.DownloadRepository

class DownloadTitleUseCase(
    downloadRepository: DownloadRepository,
): FlowUseCase<Any, Any?>() {

    private val downloadRepository: DownloadRepository = downloadRepository

    override fun executeFlow(user: AuthUser, parameters: Any): Flow<Any?> {
        // Throws ClassCastException when parameters is not a Params; the user argument is not
        // read.
        val params = parameters as Params
        return downloadRepository.downloadDrmFile(
            params.userIdNo,
            params.titleId,
            params.episodeId,
            params.fileUrl,
            params.fileSize,
        ).onEach { logger.logDebug("$it") }
    }


    data class Params(
        val userIdNo: String,
        val titleId: Long,
        val episodeId: Long,
        val fileUrl: String,
        val fileSize: Long,
    )
}
