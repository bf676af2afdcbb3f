package repository

import viewer.EndViewData

interface ViewerEndViewLocalDataRepository {
    suspend fun getViewerEndViewLocalData(episodeId: Long): EndViewData?
    suspend fun insertViewerEndViewLocalData(endViewData: EndViewData)
}
