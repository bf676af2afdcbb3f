/*
 * Holds the display state of one downloaded episode row, including edit-mode selection flags and
 * the check icon to show.
 */
package com.gardarix.yonder.feature.library.download.episode

import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.feature.common.DrawableRes

data class DownloadEpisodeUiState(
    val titleId: Long,
    val titleName: String,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val fileSize: Long,
    val authority: Authority,
    val expirationTime: Long,
    val isEditMode: Boolean = false,
    val isChecked: Boolean = false,
    val checkResource: Int = DrawableRes.ic_sortingtab_check_off,
    val isFree: Boolean = false,
) {

    /**
     * For episodeNo "12" and a null episodeName, the string is "12 ", which trims to "12".
     */
    val displayEpisode = "$episodeNo ${episodeName.orEmpty()}".trim()

    /**
     * Declared in the body, so equals, hashCode and copy leave it out and a copy starts with null.
     */
    var onRetry: (() -> Unit)? = null
}
