/*
 * Read-history repository that talks to UserDataApi only in postOpenSuccess and savePosition.
 * getPosition, getReadHistories and deletePosition return fixed values and make no request.
 * savePosition turns each SaveHistoryData into an entity and wraps the list in a container. It
 * then serializes the container with the injected Json, sends it with saveHistory and unwraps the
 * reply as Unit.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.viewer.SaveHistoryDataContainerEntity
import com.gardarix.yonder.data.entity.viewer.SaveHistoryDataEntity
import repository.ReadHistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import network.api.UserDataApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import viewer.ReadHistoryData
import viewer.SaveHistoryData

class RemoteViewerReadHistoryRepositoryImpl(
    private val api: UserDataApi,
    private val json: Json,
) : ReadHistoryRepository {

    suspend fun postOpenSuccess(titleId: Long, episodeId: Long) {
        val body = ViewerOpenSuccessRequestBody(
            titleId = titleId,
            episodeId = episodeId,
        )
        api.postViewerOpenSuccess(body)
    }

    override suspend fun savePosition(list: List<SaveHistoryData>) {

        // An empty list sends no request at all.
        if (list.isNotEmpty()) {
            // readCfi is sent as location and readDate as viewedAt. map keeps the order of the
            // input list.
            val todoList = list.map { temp ->
                SaveHistoryDataEntity(
                    titleId = temp.titleId,
                    episodeId = temp.episodeId,
                    location = temp.readCfi,
                    viewedAt = temp.readDate,
                    readCompleted = temp.readCompleted,
                )
            }
            val save = SaveHistoryDataContainerEntity(
                viewingList = todoList
            )

            // The serializer is passed in explicitly, so the body's format depends on the Json
            // instance given to the constructor.
            val requestBody = json
                .encodeToString(SaveHistoryDataContainerEntity.serializer(), save)
                .toRequestBody("application/json".toMediaType())

            api.saveHistory(requestBody).unwrapResponse<Unit>()
        }
    }

    /**
     * The result echoes the given episodeId, with an empty readCfi and readDate 0, and titleId is
     * not read.
     */
    override suspend fun getPosition(
        titleId: Long,
        episodeId: Long
    ): ReadHistoryData {

        // 임시로 빈 값 반환
        return ReadHistoryData(
            episodeId = episodeId,
            readCfi = "",
            readDate = 0L
        )
    }

    override fun getReadHistories(
        titleId: Long,
        userIdNo: String
    ): Flow<List<ReadHistoryData>> {
        // A collector of this flow completes at once, with no list emitted.
        return emptyFlow()
    }

    override suspend fun deletePosition(titleId: Long, episodeId: Long) = Unit
}
