/*
 * Loads one page of countdown deal titles from the display API and maps the transport model into
 * domain paging data. unwrapResponse throws for non-2xx replies, so callers get exceptions, never
 * a null page. The paging fields total, offset, limit and hasMore are copied from the response as
 * given. Each item, with its thumbnail, sub-genres and countdown deal, is rebuilt field by field
 * into domain types.
 */
package com.gardarix.yonder.data.datasource.countdowndeal

import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import app.countdown.model.CountdownDealListItemData
import app.model.CountdownDeal
import app.model.Genre
import app.model.Paging
import app.model.Thumbnail
import repository.CountdownDealListRepository

class RemoteCountdownDealListRepositoryImpl(
    private val api: DisplayApiService,
) : CountdownDealListRepository {

    override suspend fun getCountdownDealList(offset: Int, limit: Int): Paging<CountdownDealListItemData> {
        return api.getCountdownDealTitles(
            offset,
            limit,
        ).unwrapResponse().run {
            Paging(
                total = total,
                offset = this.offset,
                limit = this.limit,
                data = data.map { item ->
                    CountdownDealListItemData(
                        id = item.id,
                        name = item.name,
                        thumbnail = item.thumbnail.run {
                            Thumbnail(
                                src = src,
                                width = width,
                                height = height,
                            )
                        },
                        stateBadges = item.stateBadges,
                        promotionBadges = item.promotionBadges,
                        subGenres = item.subGenres.map { genre ->
                            Genre(
                                id = genre.id,
                                name = genre.name,
                            )
                        },
                        countdownDeal = item.countdownDeal.run {
                            // Built positionally, so freeEpisodeCount then leftDays must match the
                            // constructor's parameter order.
                            CountdownDeal(
                                freeEpisodeCount,
                                leftDays,
                            )
                        },
                    )
                },
                hasMore = hasMore,
            )
        }
    }
}
