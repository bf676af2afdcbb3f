/*
 * Converts download records between the data layer and the domain. A request entity becomes a
 * DownloadRequest, and the two download state enums map one to one in both directions.
 */
package app.download.mapper

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity
import com.gardarix.yonder.data.entity.download.DownloadStateEntity
import com.gardarix.yonder.domain.model.download.DownloadState
import download.model.DownloadRequest

/**
 * Arguments are positional, so their order must match DownloadRequest's constructor; the nullable
 * text fields become empty strings, and the rest pass through unchanged.
 */
fun DownloadRequestEntity.toDownloadRequest() = DownloadRequest(
    userIdNo.orEmpty(),
    title.orEmpty(),
    thumbnail.orEmpty(),
    titleId,
    episodeId,
    episodeNo.orEmpty(),
    episodeName,
    fileUrl.orEmpty(),
    fileSize,
    progress,
    downloadState.toDownloadState(),
    downloadSize,
    authority,
    expirationTime,
    isFree
)

fun DownloadStateEntity.toDownloadState(): DownloadState {
    // Both whens list every constant without an else, so a new state on either side stops
    // compilation until it is mapped.
    return when (this) {
        DownloadStateEntity.NONE -> DownloadState.NONE
        DownloadStateEntity.PROGRESS -> DownloadState.PROGRESS
        DownloadStateEntity.SUCCESS -> DownloadState.SUCCESS
        DownloadStateEntity.FAIL -> DownloadState.FAIL
    }
}

fun DownloadState.toDownloadStateEntity(): DownloadStateEntity {
    return when (this) {
        DownloadState.NONE -> DownloadStateEntity.NONE
        DownloadState.PROGRESS -> DownloadStateEntity.PROGRESS
        DownloadState.SUCCESS -> DownloadStateEntity.SUCCESS
        DownloadState.FAIL -> DownloadStateEntity.FAIL
    }
}
