/*
 * Serves the subscribed-titles library: paged reads go through the display API, and subscription
 * changes go through the user-data API. Reads build a Pager over SubscribedPagingSource and turn
 * each TitleEntity into the app's Title model. Writes wrap title ids in a SubscribedRequestBody,
 * with isPush true to subscribe and false to unsubscribe. The alarm and list methods reuse these
 * single-title and paged methods instead of calling the APIs directly.
 */
package com.gardarix.yonder.data.repository.library.subscribed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import network.api.DisplayApiService
import network.api.UserDataApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.TitleMapper
import subscription.SubscribedRepository
import app.model.Title as SubscribedContent
import com.gardarix.yonder.data.datasource.library.subscribed.SubscribedPagingSource
import com.gardarix.yonder.data.entity.common.TitleEntity

class SubscribedRepositoryImpl (
    private val api: DisplayApiService,
    private val localSource: UserDataApi,
    private val pagingSource: TitleMapper
): SubscribedRepository, SubscribedLibraryRepository {
    /**
     * Each invalidation creates a fresh SubscribedPagingSource bound to the same sortType. The
     * first load and later pages both ask for 25 items, and a null initialKey leaves the first key
     * to the paging source.
     */
    override fun getSubscribedContentPagingData(sortType: String): Flow<PagingData<SubscribedContent>> = Pager(
        config = PagingConfig(
            pageSize = 25,
            initialLoadSize = 25,
        ),
        initialKey = null,
        pagingSourceFactory = { SubscribedPagingSource(api, sortType) },
    ).flow.map { pagingData ->
        pagingData.map { pagingSource.map(it as TitleEntity) }
    }

    override suspend fun subscribeTitle(titleId: Long) {
        localSource.setSubscribed(
            requestBody = SubscribedRequestBody(
                titleList = listOf(
                    TitleSubscribedRequest(
                        titleId = titleId,
                        isPush = true
                    )
                )
            )
        )
    }

    /**
     * Sends every id in one request, unlike unsubscribe below. An empty list still sends a body
     * whose titleList is empty.
     */
    override suspend fun subscribeTitles(titleIdList: List<Long>) {
        localSource.setSubscribedTitles(
            requestBody = SubscribedRequestBody(
                titleList = titleIdList.map {
                    TitleSubscribedRequest(
                        titleId = it,
                        isPush = true
                    )
                }
            )
        )
    }

    override suspend fun unsubscribeTitle(titleId: Long) {
        localSource.setSubscribed(
            requestBody = SubscribedRequestBody(
                titleList = listOf(
                    TitleSubscribedRequest(
                        titleId = titleId,
                        isPush = false
                    )
                )
            )
        )
    }

    override fun getSubscribedTitles(sortType: String): Flow<PagingData<SubscribedContent>> =
        getSubscribedContentPagingData(sortType)

    /**
     * Turning the alarm on or off sends the same request as subscribing or unsubscribing.
     */
    override suspend fun turnOnAlarm(titleId: Long) = subscribeTitle(titleId)

    override suspend fun turnOffAlarm(titleId: Long) = unsubscribeTitle(titleId)

    /**
     * Sends one request per id, in list order. If a call throws, the ids after it are not sent.
     */
    override suspend fun unsubscribe(titleIdList: List<Long>) = titleIdList.forEach { unsubscribeTitle(it) }
}
