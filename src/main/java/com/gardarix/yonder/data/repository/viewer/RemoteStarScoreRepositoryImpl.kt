/*
 * Sends a viewer's star score for a title to the remote API and turns the reply into a domain
 * result. putScore builds the JSON body by hand, sends it with putStartScore, unwraps the reply
 * with unwrapResponse and keeps only the average score.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.viewer.PutStartScoreResultEntity
import repository.StarScoreRepository
import network.api.UserDataApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import viewer.PutStartScoreResult

class RemoteStarScoreRepositoryImpl(
    private val api: UserDataApi,
) : StarScoreRepository {

    override suspend fun putScore(titleId: Long, score: Float): PutStartScoreResult {
        // The body has one field, "score", set to the Float exactly as passed in.
        val json = JSONObject().apply {
            put("score", score)
        }.toString()
        val body = json.toRequestBody("application/json".toMediaType())
        val response = api.putStartScore(titleId, body)
        val unwrapped = response.unwrapResponse<PutStartScoreResultEntity>()
        // Only averageScore is copied from the unwrapped entity.
        return PutStartScoreResult(
            unwrapped.averageScore,
        )
    }
}
