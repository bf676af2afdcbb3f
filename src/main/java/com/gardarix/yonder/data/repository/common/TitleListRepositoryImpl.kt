/*
 * Loads titles for a list of string ids from the API and maps each result to the domain model.
 */
package com.gardarix.yonder.data.repository.common

import app.contract.TitleListRepository
import app.mapper.TitleMapper
import app.model.Title
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse

class TitleListRepositoryImpl(
    private val api: DisplayApiService,
    private val mapper: TitleMapper,
) : TitleListRepository {

    override suspend fun getTitles(recommendIds: List<String>): List<Title> {
        // Ids that are not valid longs are silently dropped, so ["12", "abc"] requests only 12.
        return api.getTitlesByIds(recommendIds.mapNotNull { it.toLongOrNull() })
            .unwrapResponse()
            .data.map(mapper::map)
    }
}
