/*
 * Keeps pending download requests in the DAO. DownloadRequest is turned into DownloadRequestEntity
 * on insert and back into the domain model on read. Delete and state updates pass their arguments
 * straight to the DAO, and both reads expose observed rows as flows.
 */
package com.gardarix.yonder.data.repository.download

import com.gardarix.yonder.data.datasource.download.db.DownloadRequestDao
import com.gardarix.yonder.data.entity.download.DownloadRequestEntity
import com.gardarix.yonder.domain.model.download.DownloadState
import download.model.DownloadRequest
import app.download.mapper.toDownloadRequest
import app.download.mapper.toDownloadStateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.DownloadRequestRepository

/**
 * DownloadRequestRepository 구현체입니다.
 */
class DownloadRequestRepositoryImpl(
    private val downloadRequestDao: DownloadRequestDao,
) : DownloadRequestRepository {

    /**
     * Converts only downloadState to its entity form; authority and every other field are copied
     * as they are.
     */
    override suspend fun insertDownloadRequest(downloadRequest: DownloadRequest) {
        downloadRequest.let {
            downloadRequestDao.insertRow(
                DownloadRequestEntity(
                    userIdNo = it.userIdNo,
                    titleId = it.titleId,
                    episodeId = it.episodeId,
                    title = it.title,
                    thumbnail = it.thumbnail,
                    episodeNo = it.episodeNo,
                    episodeName = it.episodeName,
                    fileUrl = it.fileUrl,
                    downloadSize = it.downloadSize,
                    progress = it.progress,
                    fileSize = it.fileSize,
                    downloadState = it.downloadState.toDownloadStateEntity(),
                    authority = it.authority,
                    expirationTime = it.expirationTime,
                    isFree = it.isFree,
                )
            )
        }
    }

    override suspend fun removeDownloadRequest(
        titleId: Long,
        episodeId: Long,
        userIdNo: String,
    ) {
        // The arguments are positional, so they must follow the DAO method's parameter order.
        downloadRequestDao.deleteDownloadRequest(
            titleId,
            episodeId,
            userIdNo,
        )
    }

    override suspend fun updateDownloadRequestState(
        userIdNo: String,
        titleId: Long,
        episodeId: Long,
        downloadSize: Long,
        retryCount: Int,
        state: DownloadState,
    ) {
        // Passes the domain DownloadState unconverted, with userIdNo first here, unlike the order
        // in the delete call.
        downloadRequestDao.updateDownloadState(
            userIdNo,
            titleId,
            episodeId,
            downloadSize,
            retryCount,
            state,
        )
    }

    /**
     * Turns the nullable row into a list of zero or one request, so when no request is in progress
     * the flow emits an empty list.
     */
    override fun getProgressDownloadRequest(
        userIdNo: String,
    ): Flow<List<DownloadRequest>> = (downloadRequestDao.observeDownloadRequestsByUser(userIdNo) as Flow<DownloadRequestEntity?>)
        // The DAO's query keeps the single request in progress (LIMIT 1), or none.
        .map { entity -> listOfNotNull(entity?.toDownloadRequest()) }

    /**
     * Emits null while no row matches this title, episode and user.
     */
    override fun getDownloadRequest(
        titleId: Long,
        episodeId: Long,
        userIdNo: String,
    ): Flow<DownloadRequest?> = (downloadRequestDao.observeDownloadRequests(
        titleId,
        episodeId,
        userIdNo,
    ) as Flow<DownloadRequestEntity?>).map { entity -> entity?.toDownloadRequest() }
}
