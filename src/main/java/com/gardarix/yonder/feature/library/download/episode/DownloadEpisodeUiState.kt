package com.gardarix.yonder.feature.library.download.episode

import com.gardarix.yonder.domain.model.library.download.Authority

internal data class DownloadEpisodeUiState(
    val titleId: Long,
    val titleName: String,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val fileSize: Long,
    val authority: Authority,
    val expirationTime: Long,
    val isEditMode: Boolean,
    val isChecked: Boolean,
    val checkResource: Int,
    val isFree: Boolean,
) {

    /**
     * Trim drops the trailing space when the name is null, e.g. "12" and null give "12".
     */
    val displayEpisode = "$episodeNo ${episodeName.orEmpty()}".trim()

    var onRetry: (() -> Unit)? = null
}
