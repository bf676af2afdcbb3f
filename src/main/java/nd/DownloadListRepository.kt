/*
 * Declares what the download library reads and deletes for one user: downloaded file sizes,
 * episode and title counts, expiry info and paged title and episode lists, all keyed by title
 * number and the user's id.
 */
package nd

import androidx.paging.PagingData
import app.download.model.DownloadEpisode
import app.download.model.DownloadTitle
import app.download.model.DownloadTitleExpiration
import com.gardarix.yonder.domain.usecase.library.download.LibraryDownloadAction
import kotlinx.coroutines.flow.Flow

interface DownloadListRepository {
    fun getDownloadFileSize(titleNo: Long, userIdNo: String): Flow<Long>
    suspend fun deleteDownloadTitleList(memberNo: String, titleNos: List<Long>)
    suspend fun deleteDownloadFiles(memberNo: String, titleNo: Long, episodeNos: List<Long>)
    /**
     * Unlike deleteDownloadFiles, it takes no episode list, so the title's expired files are
     * chosen on the repository side.
     */
    suspend fun deleteExpiredDownloadFiles(memberNo: String, titleNo: Long)
    fun getExpiredDownloadEpisodeCount(titleNo: Long, userIdNo: String): Flow<Int>
    fun getDownloadEpisodeCount(titleNo: Long, userIdNo: String): Flow<Int>
    fun getDownloadTitleCount(userIdNo: String): Flow<Int>
    /**
     * isLatestFirst picks the paging order of the title's episodes.
     */
    fun getDownloadEpisodes(titleId: Long, userIdNo: String, isLatestFirst: Boolean): Flow<PagingData<DownloadEpisode>>
    fun getDownloadTitleExpirationInfo(userIdNo: String): Flow<List<DownloadTitleExpiration>>
    fun getDownloadTitle(userIdNo: String, sortType: LibraryDownloadAction, latestUpdate: Boolean): Flow<PagingData<DownloadTitle>>
}
