/*
 * Supplies the read-for-free reward lists to Paging. Each factory is a no-argument function that
 * returns a fresh source on every call, as Paging needs after an invalidation. The countdown-deal
 * source is wrapped in MappedPagingSource, so its items are already mapped when loaded; the
 * daily-unlock source hands out raw server titles. The two flow classes then turn those untyped
 * items into typed pages. Each cast holds only when the flow is fed by the matching factory's
 * source.
 */
package com.gardarix.yonder.data.repository.rewards.readforfree

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map
import app.mapper.CountdownDealTitleMapper
import app.mapper.TitleMapper
import app.model.CountdownDealData
import app.model.DailyUnlock
import com.gardarix.yonder.data.datasource.reward.readforfree.CountdownDealPagingSource
import com.gardarix.yonder.data.datasource.reward.readforfree.DailyUnlockPagingSource
import com.gardarix.yonder.data.entity.common.CountdownDealTitleEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.api.DisplayApiService

/** Builds the read-for-free countdown-deal source; its titles come out as the app's countdown deals. */
class PagingCountdownDealSourceFactory(
    private val countdownDealContentApi: DisplayApiService,
    private val billingSkuDetailsLocal: CountdownDealTitleMapper,
    private val enableSubscription: Boolean,
) : () -> PagingSource<Int, Any> {
    /**
     * The cast throws ClassCastException if the inner source yields anything but a
     * CountdownDealTitleEntity.
     */
    override fun invoke(): PagingSource<Int, Any> =
        MappedPagingSource(CountdownDealPagingSource(countdownDealContentApi)) { billingSkuDetailsLocal.map(it as CountdownDealTitleEntity) }
}

/** Builds the read-for-free daily-unlock source of one main genre (all genres when displayId is null). */
class PagingDailyUnlockSourceFactory(
    private val dailyUnlockApiService: DisplayApiService,
    private val billingSkuDetailsLocal: CountdownDealTitleMapper,
    private val enableSubscription: Boolean,
    private val displayId: Long?,
) : () -> PagingSource<Int, Any> {
    /**
     * Items stay server title entities; PagingDailyUnlockFlow later casts them to TitleEntity and
     * maps them.
     */
    override fun invoke(): PagingSource<Int, Any> = DailyUnlockPagingSource(displayId, dailyUnlockApiService)
}

/** The countdown-deal pages (their source already gives the app's countdown deals). */
class PagingCountdownDealFlow(mainFlow: Flow<PagingData<Any>>, converter: TitleMapper) :
    Flow<PagingData<CountdownDealData>> by mainFlow.map({ page -> page.map { it as CountdownDealData } })

/** The daily-unlock pages: each server title through the title mapper, shown under its main genre. */
class PagingDailyUnlockFlow(mainFlow: Flow<PagingData<Any>>, converter: TitleMapper) :
    Flow<PagingData<DailyUnlock>> by mainFlow.map({ page ->
        page.map {
            val title = converter.map(it as TitleEntity)
            // Copies the id, name, thumbnail and both badge lists, then flattens the main genre
            // into its id and name.
            DailyUnlock(title.id, title.name, title.thumbnail, title.stateBadges, title.promotionBadges, title.mainGenre.id, title.mainGenre.name)
        }
    })

/**
 * Loads through source and applies transform to every item of a page, keeping its keys and item
 * counts so positions do not shift. Error and invalid results pass through as they are.
 */
private class MappedPagingSource(
    private val source: PagingSource<Int, Any>,
    private val transform: (Any) -> Any,
) : PagingSource<Int, Any>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
        when (val result = source.load(params)) {
            is LoadResult.Page -> LoadResult.Page(result.data.map(transform), result.prevKey, result.nextKey, result.itemsBefore, result.itemsAfter)
            else -> result
        }

    // Returning null makes every refresh load with a null key, whatever position the list was at.
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
