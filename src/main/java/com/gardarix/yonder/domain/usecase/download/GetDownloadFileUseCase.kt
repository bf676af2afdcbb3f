/*
 * Looks up the stored file for one user's episode of a title and returns it, or null when the
 * repository finds none, logging the result at debug level.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import java.io.File
import repository.DownloadRepository

class GetDownloadFileUseCase(
    downloadRepository: DownloadRepository
): SuspendableUseCase<Any?, Any?>() {

    private val downloadRepository: DownloadRepository = downloadRepository

    override suspend fun execute(user: AuthUser, parameters: Any?): File? {
        // The cast fails on null or non-Params input before any lookup runs.
        val params = parameters as Params
        val file = downloadRepository.getDownloadFile(params.titleId, params.episodeId, params.userIdNo)
        logger.logDebug("GetDownloadFileUseCase file: $file")
        return file
    }

    data class Params(
        val userIdNo: String,
        val titleId: Long,
        val episodeId: Long,
    )
}
