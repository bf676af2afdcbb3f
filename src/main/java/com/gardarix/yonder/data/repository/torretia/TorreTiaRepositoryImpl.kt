/*
 * Loads one manually curated collection by id and turns the network response into domain models
 * delivered as a Flow. The API call and mapping run inside the flow builder, so nothing happens
 * until a collector starts. Each collection then emits exactly one model.
 */
package com.gardarix.yonder.data.repository.torretia

import network.api.DisplayApiService as ManualCollectionApi
import app.mapper.EpisodeMapper
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapper.TitleMapper
import model.ManualCollectionBannerModel
import model.ManualCollectionModel
import model.ManualCollectionTopicModel

@Singleton
class TorreTiaRepositoryImpl @Inject constructor(
    private val api: ManualCollectionApi,
    private val dataSource: TitleMapper,
) : TorreTiaRepository {

    /**
     * The flow is cold, so collecting it twice issues two separate network requests.
     */
    override fun getTorreTiaList(collectionId: Long): Flow<ManualCollectionModel> = flow {
        val response = api.getTorreTia(collectionId).unwrapResponse()

        // Topic order and each topic's title order follow the response, and every title goes
        // through dataSource::map.
        emit(
            ManualCollectionModel(
                id = response.id,
                banner = ManualCollectionBannerModel(
                    id = response.banner.id,
                    title = response.banner.title,
                    thumbnail = EpisodeMapper.toThumbnail(response.banner.thumbnail),
                ),
                topics = response.topics.map { topic ->
                    ManualCollectionTopicModel(
                        id = topic.id,
                        topic = topic.topic,
                        titles = topic.titles.map(dataSource::map),
                    )
                },
            ),
        )
    }
}
