/*
 * Declares how episode DRM files are downloaded, recorded, checked and found for a user.
 */
package repository

import app.model.EpisodeUserRight
import download.model.Download
import java.io.File
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    suspend fun isDownloadSuccess(titleId: Long, episodeId: Long, fileSize: Long, userIdNo: String): Boolean
    /**
     * The Flow's element type is Any, so callers must check what each emission is.
     */
    fun downloadDrmFile(userIdNo: String, titleId: Long, episodeId: Long, fileUrl: String, fileSize: Long): Flow<Any>
    suspend fun insertDownload(downloadEntityModel: Download)
    suspend fun updateDownloadUserRight(userIdNo: String, titleId: Long, episodeId: Long, episodeUserRight: EpisodeUserRight, isFree: Boolean)
    /**
     * Not suspending, and it may return null.
     */
    fun getDownloadFile(titleId: Long, episodeId: Long, userIdNo: String): File?
    fun getDownload(titleId: Long, episodeId: Long, userIdNo: String): Flow<Download?>
}
