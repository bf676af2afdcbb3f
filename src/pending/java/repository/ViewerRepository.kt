package repository

import viewer.EPubFile
import viewer.ValidEpisodeInfo
import viewer.ViewerEpisode

interface ViewerRepository {
    suspend fun getValidEpisodeInfo(episodeId: Long, recentEpisodeNo: Long?, recentIsFree: Boolean?): ValidEpisodeInfo
    suspend fun getDownloadPath(titleId: Long, episodeId: Long, idNo: String): String
    suspend fun getEpisodeListFromRemote(titleNo: Long): List<ViewerEpisode>
    suspend fun getEpisodeListFromLocal(subscriberId: String, titleId: Long): List<ViewerEpisode>
    suspend fun getViewerEpisode(userId: String, downloadPath: String): EPubFile
}
