/*
 * Adapts three remote services to the gift-box repository: the gift-box title list, joining a gift
 * box, and the free benefit shown when a viewer reaches the end of an episode. Each response goes
 * through unwrapResponse before any field is read. The two flows are cold, so their request runs
 * only when a collector subscribes, and runs again for each new collector.
 */
package com.gardarix.yonder.data.repository.rewards.giftbox

import network.api.DisplayApiService
import network.api.PaymentApiService
import api.ViewerApi
import app.viewer.benefit.FreeBenefitMessage
import app.viewer.benefit.GiftBoxInfo
import app.viewer.benefit.ViewerEndFreeBenefit
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.FreeBenefitTypeEntity
import com.gardarix.yonder.domain.model.promotion.FreeBenefitType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.mapper.FontColorReplaceMapper
import app.mapper.TitleMapper
import app.model.Title
import repository.GiftBoxRepository
import pelsatro.PelsaTroResult as FreePassResult

class RemoteGiftBoxRepositoryImpl(
    private val giftBoxDataSource: DisplayApiService,
    private val joinDataSource: PaymentApiService,
    private val benefitDataSource: ViewerApi,
    private val titleMapper: TitleMapper,
) : GiftBoxRepository {
    override fun getGiftBoxData(): Flow<List<Title>> {
        return flow {
            emit(giftBoxDataSource.getGiftBoxTitles())
        }.map { response ->
            val apiResponse = response.unwrapResponse()
            // Titles keep the order of the response's data list, and an empty list gives an empty
            // result.
            apiResponse.data.map { entity ->
                titleMapper.map(entity)
            }
        }
    }

    override fun joinGiftBox(
        giftBoxId: Long,
    ): Flow<FreePassResult> {
        // The join request sits inside the flow builder, so collecting this flow twice sends the
        // join twice.
        return flow {
            emit(
                joinDataSource.joinGiftBox(
                    giftBoxId,
                ),
            )
        }.map { response ->
            val apiResponse = response.unwrapResponse()
            // The pass count and the passes' right end date are copied from the response unchecked.
            FreePassResult(
                passCount = apiResponse.voucherCount,
                rightEndDate = apiResponse.rightEndDate,
            )
        }
    }

    /**
     * Unlike the other two methods, this one suspends and sends its request at once in the
     * caller's coroutine; a null episodeId is passed through unchanged.
     */
    override suspend fun getViewerEndFreeBenefit(
        titleId: Long,
        episodeId: Long?,
    ): ViewerEndFreeBenefit {
        val entity = benefitDataSource.getViewerEndFreeBenefit(titleId, episodeId).unwrapResponse()

        return ViewerEndFreeBenefit(
            giftBoxInfo = entity.giftBox?.let {
                GiftBoxInfo(
                    it.titleId,
                    it.giftBoxId,
                    it.voucherCount,
                    it.voucherIssued,
                )
            },
            freeBenefitMessageForNextEpisode = entity.freeBenefitMessageForNextEpisode?.let {
                FreeBenefitMessage(
                    freeBenefitType = when (it.freeBenefitType) {
                        FreeBenefitTypeEntity.DAILY_UNLOCK -> FreeBenefitType.DAILY_UNLOCK
                        FreeBenefitTypeEntity.VOUCHER -> FreeBenefitType.VOUCHER
                        FreeBenefitTypeEntity.COUNTDOWN_DEAL -> FreeBenefitType.COUNTDOWN_DEAL
                    },
                    message = FontColorReplaceMapper.toModel(it.message),
                )
            },
        )
    }
}
