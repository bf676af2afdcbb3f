/*
 * Stores and checks a user's episode download files and keeps their database rows in step.
 * downloadDrmFile streams the server file into the path from getDownloadFile and emits progress as
 * it reads. It then re-reads that same path to report completion or error, doing the work on the
 * IO dispatcher. isDownloadSuccess instead uses the file path stored in the DAO's successful row,
 * and the other methods convert between the Download model and DownloadEntity.
 */
package com.gardarix.yonder.data.repository.download

import android.content.Context
import network.api.DownloadApi
import download.mapper.toAuthority
import download.mapper.toAuthorityEntity
import app.download.mapper.toDownloadState
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.download.db.DownloadPathUtils
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadUserRightUpdateEntity
import download.model.Download as DownloadEntityModel
import app.download.mapper.toDownloadStateEntity
import com.gardarix.yonder.feature.download.workmanager.DownloadProgress
import com.gardarix.yonder.feature.download.workmanager.DownloadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import app.model.EpisodeUserRight
import app.model.toAuthority
import repository.DownloadRepository
import java.io.File

/**
 * DownloadRepository 구현체입니다.
 */
class DownloadRepositoryImpl(
    private val context: Context,
    private val downloadDao: DownloadDao,
    private val downloadApi: DownloadApi,
) : DownloadRepository {

    /**
     * Returns true only when the DAO has a successful row, its filePath is set, the file exists,
     * and the file is at least fileSize bytes long; the return inside let exits the whole
     * function. Example: fileSize 1000 with a 1200-byte file gives true, and with an 800-byte file
     * gives false; no row or no file gives false.
     */
    override suspend fun isDownloadSuccess(
        titleId: Long,
        episodeId: Long,
        fileSize: Long,
        userIdNo: String,
    ): Boolean {
        // 저장된 파일이 존재하고 크기가 기대 크기 이상이면 성공
        val exists = downloadDao.getSuccessfulEpisodeDownload(
            titleId = titleId, episodeId = episodeId, userIdNo = userIdNo
        )?.filePath?.let { path ->
            File(path).takeIf { it.exists() }?.let { file ->
                return fileSize <= file.length()
            }
        } ?: return false

        return exists
    }

    /**
     * Saves the file at fileUrl as the episode's download file, reporting the bytes read as
     * DownloadProgress items (type, bytes read, total bytes, percent), then one last item: all done
     * when the saved file holds at least fileSize bytes, else an error.
     */
    override fun downloadDrmFile(
        userIdNo: String,
        titleId: Long,
        episodeId: Long,
        fileUrl: String,
        fileSize: Long,
    ): Flow<Any> = flow<Any> {
        // A null path fails the flow with IllegalArgumentException before any request is made, so
        // onCompletion sees a cause and emits no final item.
        val file = requireNotNull(getDownloadFile(titleId, episodeId, userIdNo)) { "no download path for $titleId/$episodeId" }
        // Creates missing parent folders so opening the output stream works on a first download.
        file.parentFile?.mkdirs()
        val body = downloadApi.downloadByUrl(fileUrl)
        // A reported length of zero or less falls back to the expected fileSize, so percentages
        // still have a denominator.
        val total = body.contentLength().takeIf { it > 0 } ?: fileSize
        var read = 0L
        // use closes both streams even when reading or emitting throws; opening the output stream
        // overwrites any earlier file at this path.
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    // read returns -1 at the end of the stream, which ends the loop.
                    val count = input.read(buffer).takeIf { it >= 0 } ?: break
                    output.write(buffer, 0, count)
                    read += count
                    // Emits one item per buffer read, with percent computed in Long and truncated:
                    // 512 of 2048 gives 25, and a total of 0 gives 0.
                    emit(DownloadProgress(DownloadType.FILE_DOWNLOAD, read, total, if (total > 0) (read * 100 / total).toInt() else 0))
                }
            }
        }
    }.onCompletion { cause ->
        // 정상 완료 시 저장된 파일을 검증
        if (cause == null) {
            // Measures the file on disk rather than trusting the byte counter; a missing file
            // counts as 0 bytes.
            val saved = getDownloadFile(titleId, episodeId, userIdNo)?.takeIf { it.exists() }?.length() ?: 0L
            // Requires a non-empty file of at least fileSize bytes, so an empty file is an error
            // even when fileSize is 0; a saved size of 900 against 1000 gives ERROR at 100
            // percent.
            emit(DownloadProgress(if (saved > 0 && saved >= fileSize) DownloadType.ALL_DOWNLOADS_COMPLETED else DownloadType.ERROR, saved, fileSize, 100))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Copies each field one to one, converting only authority and downloadState to their entity
     * forms.
     */
    override suspend fun insertDownload(downloadEntityModel: DownloadEntityModel) {
        downloadDao.insertRow(
            DownloadEntity(
                userIdNo = downloadEntityModel.userIdNo,
                title = downloadEntityModel.title,
                thumbnail = downloadEntityModel.thumbnail,
                titleId = downloadEntityModel.titleId,
                episodeId = downloadEntityModel.episodeId,
                episodeNo = downloadEntityModel.episodeNo,
                episodeName = downloadEntityModel.episodeName,
                fileUrl = downloadEntityModel.fileUrl,
                filePath = downloadEntityModel.filePath,
                fileSize = downloadEntityModel.fileSize,
                downloadSize = downloadEntityModel.downloadSize,
                timestamp = downloadEntityModel.timestamp,
                authority = downloadEntityModel.authority.toAuthorityEntity(),
                expirationTime = downloadEntityModel.expirationTime,
                isFree = downloadEntityModel.isFree,
                downloadState = downloadEntityModel.downloadState.toDownloadStateEntity(),
            )
        )
    }

    override suspend fun updateDownloadUserRight(
        userIdNo: String,
        titleId: Long,
        episodeId: Long,
        episodeUserRight: EpisodeUserRight,
        isFree: Boolean,
    ) {
        // Derives the authority from rightType through two mappers and stores a null endDate as
        // expirationTime 0.
        downloadDao.updateUserRight(
            DownloadUserRightUpdateEntity(
                userIdNo = userIdNo,
                titleId = titleId,
                episodeId = episodeId,
                authority = episodeUserRight.rightType.toAuthority().toAuthorityEntity(),
                expirationTime = episodeUserRight.endDate ?: 0,
                isFree = isFree,
            )
        )
    }

    /**
     * May return null; downloadDrmFile uses this path both to write and to verify.
     */
    override fun getDownloadFile(
        titleId: Long,
        episodeId: Long,
        userIdNo: String,
    ): File? = DownloadPathUtils.getDownloadFile(context, userIdNo, titleId, episodeId)

    override fun getDownload(
        titleId: Long,
        episodeId: Long,
        userIdNo: String,
    ): Flow<DownloadEntityModel?> = downloadDao.observeEpisode(
        titleId = titleId,
        episodeId = episodeId,
        userIdNo = userIdNo,
    ).map { entity ->
        entity?.run {
            // The positional arguments must follow the model constructor's parameter order, and a
            // missing row maps to null.
            DownloadEntityModel(
                userIdNo, title, thumbnail, titleId, episodeId, episodeNo, episodeName, fileUrl, filePath, fileSize,
                downloadSize, timestamp, authority.toAuthority(), expirationTime, isFree, downloadState.toDownloadState(),
            )
        }
    }
}
