package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import download.model.DownloadRequest
import repository.DownloadRequestRepository

/**
 * UseCase responsible for adding a progress download request for the specified title and episode.
 *
 * This use case creates a new [DownloadRequest] and inserts it using
 * [DownloadRequestRepository]. The download request contains information such as title,
 * episode details, file URL, authority, and other metadata.
 *
 * @property downloadRepository The repository used to persist the download request.
 *
 * @see SuspendableUseCase
 */
class AddDownloadRequestUseCase(
    private val downloadRepository: DownloadRequestRepository,
) : SuspendableUseCase<AddDownloadRequestUseCase.Params, Unit>() {
    /**
     * All fields are copied into the request as given; nothing here checks or defaults them.
     */
    data class Params(
        val title: String,
        val thumbnail: String,
        val titleId: Long,
        val episodeId: Long,
        val episodeNo: String,
        val episodeName: String?,
        val fileUrl: String,
        val fileSize: Long,
        val authority: Authority,
        val expirationTime: Long,
        val isFree: Boolean,
    )

    /**
     * Needs a signed-in user: a null user throws NullPointerException before anything is inserted.
     */
    override suspend fun execute(user: AuthUser, parameters: Params) {
        /**
         * A new request always starts in DownloadState.NONE, whatever state an earlier request for
         * the same episode had.
         */
        val downloadRequest = DownloadRequest(
            userIdNo = user!!.idNo,
            title = parameters.title,
            thumbnail = parameters.thumbnail,
            titleId = parameters.titleId,
            episodeId = parameters.episodeId,
            episodeNo = parameters.episodeNo,
            episodeName = parameters.episodeName,
            fileUrl = parameters.fileUrl,
            fileSize = parameters.fileSize,
            progress = 0,
            downloadState = DownloadState.NONE,
            downloadSize = 0L,
            authority = parameters.authority,
            expirationTime = parameters.expirationTime,
            isFree = parameters.isFree,
        )
        /**
         * The request is only stored here; no download is started by this use case.
         */
        downloadRepository.insertDownloadRequest(downloadRequest)
    }
}
