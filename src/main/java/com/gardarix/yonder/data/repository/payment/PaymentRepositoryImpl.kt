/*
 * Implements RewardsRepository on top of two remote API services: each method calls one endpoint,
 * unwraps the response, converts it into a domain model and returns it. All five methods share the
 * same runCatching, also, getOrThrow chain, so every failure passes through handleError first.
 * There, recognised API error codes become domain exceptions and anything else is rethrown
 * unchanged. The repository keeps no state of its own between calls.
 */
package com.gardarix.yonder.data.repository.payment

import androidx.activity.v_2
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PurchaseTypeEntity
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.BlackListUserException
import com.gardarix.yonder.domain.exception.common.LoginFailException
import com.gardarix.yonder.domain.exception.payment.NoUserRightException
import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.domain.model.common.PurchaseType
import app.mapper.PurchaseTypeMapper
import app.mapper.RightTypeMapper
import app.model.EpisodeUserRight
import ob.toPaymentValidation
import p5.toEpisodeUserRight
import payment.PaymentEpisodeInfo
import payment.PaymentResult
import payment.PaymentValidation
import rewards.domain.RewardsRepository
import network.api.DisplayApiService
import network.api.PaymentApiService

class PaymentRepositoryImpl(
    private val remoteDataSource: PaymentApiService,
    private val episodeInfoDataSource: DisplayApiService
) : RewardsRepository {

    /**
     * Reads the right history endpoint rather than the current-right endpoint used by
     * getEpisodeUserRight, but converts the result with the same function.
     */
    override suspend fun getGiftBoxDetail(episodeId: Long): EpisodeUserRight =
        runCatching {
            toEpisodeUserRight(
                remoteDataSource.getEpisodeUserRightHistory(episodeId).unwrapResponse()
            )
        }.also { handleError(it) }.getOrThrow()

    /**
     * Sends a purchase validation request and passes titleId to the converter as well as to the
     * API call.
     */
    override suspend fun claimGiftBox(
        titleId: Long,
        episodeId: Long
    ): PaymentValidation =
        runCatching {
            toPaymentValidation(
                remoteDataSource.validatePurchase(titleId, episodeId).unwrapResponse(),
                titleId
            )
        }.also { handleError(it) }.getOrThrow()

    /**
     * Submits a purchase for the episode and returns one PaymentResult per item in the response
     * list.
     */
    override suspend fun getPassList(
        titleId: Long,
        episodeId: Long,
        purchaseType: PurchaseType?,
        bundleCount: Int
    ): List<PaymentResult> =
        runCatching {
            remoteDataSource.purchaseTitle(
                titleId,
                PaymentRequestBody(
                    episodeId = episodeId,
                    purchaseType = when(purchaseType) {
                        PurchaseType.COIN -> PurchaseTypeEntity.COIN
                        PurchaseType.VOUCHER -> PurchaseTypeEntity.VOUCHER
                        PurchaseType.DAILY_UNLOCK -> PurchaseTypeEntity.DAILY_UNLOCK
                        else -> PurchaseTypeEntity.NONE
                    },
                    bundleCount = bundleCount
                )
            ).unwrapResponse().map {
                PaymentResult(
                    episodeId = it.episodeId,
                    paymentNo = it.paymentNo,
                    purchaseType = PurchaseTypeMapper.toPurchaseType(it.purchaseType),
                    rightType = RightTypeMapper.toRightType(it.rightType),
                    rightStartDateTime = it.rightStartDateTime,
                    rightEndDateTime = it.rightEndDateTime
                )
            }
        }.also { handleError(it) }.getOrThrow()

    /**
     * Unlike the other methods, this one queries the display service instead of the payment
     * service.
     */
    override suspend fun getGiftBoxStatus(episodeId: Long): PaymentEpisodeInfo =
        runCatching {
            p5.toPaymentEpisodeInfo(
                episodeInfoDataSource.getEpisodeInfo(episodeId).unwrapResponse()
            )
        }.also { handleError(it) }.getOrThrow()

    suspend fun getEpisodeUserRight(episodeId: Long): EpisodeUserRight =
        runCatching {
            toEpisodeUserRight(
                remoteDataSource.getEpisodeUserRight(episodeId).unwrapResponse()
            )
        }.also { handleError(it) }.getOrThrow()

    companion object {
        // Maps known API error codes to domain exceptions; any other failure is rethrown as is.
        @JvmStatic
        fun handleError(result: Result<Any>) {
            // On success nothing happens, so getOrThrow then returns the value; on failure every
            // branch throws, so getOrThrow never runs.
            result.onFailure {
                if (it !is ApiError) throw it else {
                    // For example, an ApiError with code 8003 becomes a NoUserRightException
                    // carrying that same code and message, while a code of 9999 is rethrown as the
                    // original ApiError.
                    when (it.errorCode) {
                        1001 -> throw LoginFailException(it.errorCode, it.message)
                        1002 -> throw BlackListUserException(it.errorCode, it.message)
                        8003 -> throw NoUserRightException(it.errorCode, it.message)
                        8001 -> throw ServiceSuspendException(it.errorCode, it.message)
                        else -> throw it
                    }
                }
            }
        }
    }
}
