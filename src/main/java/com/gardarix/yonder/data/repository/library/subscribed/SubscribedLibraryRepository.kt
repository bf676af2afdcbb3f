/*
 * A contract only. The implementation decides the paging, and sortType is a plain string passed
 * through, so the implementation sets which values it accepts.
 */
package com.gardarix.yonder.data.repository.library.subscribed

import androidx.paging.PagingData
import app.model.Title
import kotlinx.coroutines.flow.Flow

/**
 * The library's subscribed tab: the user's subscribed titles page by page in the chosen sort, the
 * update alarm of one title, and taking titles off the list.
 */
interface SubscribedLibraryRepository {
    fun getSubscribedTitles(sortType: String): Flow<PagingData<Title>>
    suspend fun turnOnAlarm(titleId: Long)
    suspend fun turnOffAlarm(titleId: Long)
    suspend fun unsubscribe(titleIdList: List<Long>)
}
