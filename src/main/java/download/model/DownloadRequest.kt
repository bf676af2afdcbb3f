/*
 * Carries the fields needed to request or track an episode download, including an Int progress,
 * and derives a display label from the episode number and name.
 */
package download.model

import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority

data class DownloadRequest(
    val userIdNo: String,
    val title: String,
    val thumbnail: String,
    val titleId: Long,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val fileUrl: String,
    val fileSize: Long,
    val progress: Int,
    val downloadState: DownloadState,
    val downloadSize: Long,
    val authority: Authority,
    val expirationTime: Long,
    val isFree: Boolean
) {
    /**
     * Computed once at construction: with episodeNo "12" and a null name the template gives "12 ",
     * which trim turns into "12".
     */
    val displayName: String = "$episodeNo ${episodeName.orEmpty()}".trim()
}
