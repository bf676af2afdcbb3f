/*
 * Declares the queue of download requests per user: add, remove, update state and progress, and
 * observe.
 */
package repository

import com.gardarix.yonder.domain.model.download.DownloadState
import download.model.DownloadRequest
import kotlinx.coroutines.flow.Flow

interface DownloadRequestRepository {
    suspend fun insertDownloadRequest(downloadRequest: DownloadRequest)
    suspend fun removeDownloadRequest(titleId: Long, episodeId: Long, userIdNo: String)
    /**
     * Writes the downloaded size, retry count and state together in one call.
     */
    suspend fun updateDownloadRequestState(userIdNo: String, titleId: Long, episodeId: Long, downloadSize: Long, retryCount: Int, state: DownloadState)
    fun getProgressDownloadRequest(userIdNo: String): Flow<List<DownloadRequest>>
    fun getDownloadRequest(titleId: Long, episodeId: Long, userIdNo: String): Flow<DownloadRequest?>
}
