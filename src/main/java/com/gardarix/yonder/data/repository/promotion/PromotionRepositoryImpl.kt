/*
 * Wraps four API services and passes each response through unwrapResponse. Methods return the
 * server's entity directly or emit it once through a Flow. The flows are cold: no request is made
 * until one is collected, and every collection makes a fresh request. Only observePromotionDetail
 * maps to a model; the rest return entities as the server sent them.
 */
package com.gardarix.yonder.data.repository.promotion

import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.promotion.JoinPromotionEntity
import com.gardarix.yonder.data.entity.promotion.JoinPromotionRequest
import com.gardarix.yonder.data.entity.promotion.PromotionMissionInfoEntity
import com.gardarix.yonder.data.entity.promotion.PromotionMissionStatusEntity
import com.gardarix.yonder.data.entity.promotion.PromotionRouletteInfoEntity
import com.gardarix.yonder.data.entity.promotion.TitlePromotionInfoEntity
import com.gardarix.yonder.data.mapper.Mapper
import com.gardarix.yonder.data.mapper.toPromotionMissionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.api.DisplayApiService
import network.api.PaymentApiService
import network.api.PromotionApi
import network.api.UserDataApi

/**
 * Promotions on the server: a title's running promotions, a promotion page's details, the
 * mission and roulette status of a promotion for this device, joining (claiming the reward) and
 * marking a mission as shown. The device id is the one the device repository reports.
 */
class PromotionRepositoryImpl(
    private val paymentApi: PaymentApiService,
    private val displayApi: DisplayApiService,
    private val userDataApi: UserDataApi,
    private val promotionApi: PromotionApi,
    private val entityMapper: app.mapper.TitleMapper,
) {

    /**
     * Emits exactly one value and then completes, and a failure in the call or in unwrapResponse
     * is thrown to the collector.
     */
    fun getPromotion(titleId: Long): Flow<TitlePromotionInfoEntity> = flow {
        emit(paymentApi.getTitlePromotions(titleId).unwrapResponse())
    }

    /**
     * Unlike the flows, this suspends and makes the call at once.
     */
    suspend fun getPromotionDetail(promotionKey: String, deviceId: String): PromotionMissionInfoEntity =
        promotionApi.getPromotionMissionInfo(promotionKey, deviceId).unwrapResponse()

    /** Null when the promotion has no mission status for this device. */
    suspend fun getMissionStatus(promotionKey: String, deviceId: String): PromotionMissionStatusEntity? =
        promotionApi.getPromotionMissionStatus(promotionKey, deviceId).unwrapResponse().data

    /**
     * Wraps getMissionStatus in a one-shot flow, so a null status is emitted as null rather than
     * skipped.
     */
    fun observeMissionStatus(promotionKey: String, deviceId: String): Flow<PromotionMissionStatusEntity?> = flow {
        emit(getMissionStatus(promotionKey, deviceId))
    }

    /**
     * The roulette status comes from the display API's probability call, not from the promotion
     * API.
     */
    fun observeRouletteStatus(promotionKey: String, deviceId: String): Flow<PromotionRouletteInfoEntity?> = flow {
        emit(displayApi.getPromotionProbability(promotionKey, deviceId).unwrapResponse())
    }

    /**
     * Joining is a payment API call that sends the key and the device id together in one request
     * body.
     */
    suspend fun claimReward(promotionKey: String, deviceId: String): JoinPromotionEntity =
        paymentApi.joinPromotionV2(JoinPromotionRequest(promotionKey, deviceId)).unwrapResponse()

    /**
     * Only the promotion key is sent here, with no device id, unlike the other mission calls.
     */
    suspend fun setMissionExposed(promotionKey: String) {
        promotionApi.setPromotionMissionExposed(promotionKey).unwrapResponse()
    }

    /** The promotion page as the page's model, its titles mapped by [entityMapper]. */
    fun observePromotionDetail(promotionKey: String, deviceId: String): Flow<app.viewer.benefit.PromotionMissionInfo> = flow {
        // Fetches through getPromotionDetail and then maps the result, so a mapping failure, such
        // as an unknown enum name, also fails the flow.
        emit(getPromotionDetail(promotionKey, deviceId).toPromotionMissionInfo(entityMapper))
    }
}
