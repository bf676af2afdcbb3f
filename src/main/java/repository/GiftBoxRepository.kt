/*
 * Declares gift box listing and joining, and the free benefit for a title's episode;
 * PelsaTroResult is imported as FreePassResult.
 */
package repository

import app.model.Title
import app.viewer.benefit.ViewerEndFreeBenefit
import kotlinx.coroutines.flow.Flow
import pelsatro.PelsaTroResult as FreePassResult

interface GiftBoxRepository {
    fun getGiftBoxData(): Flow<List<Title>>
    fun joinGiftBox(giftBoxId: Long): Flow<FreePassResult>
    suspend fun getViewerEndFreeBenefit(titleId: Long, episodeId: Long?): ViewerEndFreeBenefit
}
