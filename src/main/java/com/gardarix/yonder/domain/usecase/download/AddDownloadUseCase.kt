/*
 * Stores a new Download record built from the caller's Params, stamping it with the value returned
 * by the IdProvider's getId() as its timestamp. Callers either pass Params to the typed execute or
 * use the inherited untyped execute, which casts and delegates. The AuthUser argument is ignored,
 * so the owner comes only from params.userIdNo.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import download.model.Download
import repository.DownloadRepository
import app.contract.IdProvider

class AddDownloadUseCase(
    private val serverTimeRepository: IdProvider,
    downloadRepository: DownloadRepository,
) : SuspendableUseCase<Any?, Any?>() {

    /**
     * Stored under the DownloadRepository interface so calls go through the interface.
     */
    private val downloadRepository: DownloadRepository = downloadRepository

    /**
     * The timestamp is read before the Download is built, and the debug log runs only after
     * insertDownload returns, so a failed insert leaves no log line.
     */
    suspend fun execute(params: Params) {
        val serverTime = serverTimeRepository.getId()
        downloadRepository.insertDownload(
            Download(
                userIdNo = params.userIdNo,
                title = params.title,
                thumbnail = params.thumbnail,
                titleId = params.titleId,
                episodeId = params.episodeId,
                episodeNo = params.episodeNo,
                episodeName = params.episodeName,
                fileUrl = params.fileUrl,
                filePath = params.filePath,
                fileSize = params.fileSize,
                downloadSize = params.downloadSize,
                timestamp = serverTime,
                authority = params.authority,
                expirationTime = params.expirationTime,
                isFree = params.isFree,
                downloadState = params.downloadState
            )
        )
        logger.logDebug("AddDownloadUseCase parameters: $params")
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(user: AuthUser, parameters: Any?) {
        // Throws if parameters is null or anything other than Params.
        execute(parameters as Params)
    }

    /**
     * Every field maps one to one onto Download except timestamp, which is always filled in by
     * execute; episodeName is the only nullable field.
     */
    data class Params(
        val userIdNo: String,
        val title: String,
        val thumbnail: String,
        val titleId: Long,
        val episodeId: Long,
        val episodeNo: String,
        val episodeName: String?,
        val fileUrl: String,
        val filePath: String,
        val fileSize: Long,
        val downloadSize: Long,
        val authority: Authority,
        val expirationTime: Long,
        val isFree: Boolean,
        val downloadState: DownloadState,
    )
}
