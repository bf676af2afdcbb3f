/*
 * Claims a promotion reward by key and routes the result to the CoinRepository held as presenter.
 * On every handled path it returns the input data unchanged. On success it waits for the first
 * successful configuration from the delegating use case, then passes the joined promotion and that
 * configuration to purchase. Errors are not rethrown: network failures clear the session, the four
 * promotion exceptions store their message through saveToken, and any other error calls refresh.
 */
package com.gardarix.yonder.domain.usecase.promotion.pipeline.pipe

import app.model.AppConfiguration
import app.viewer.benefit.JoinPromotion
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.exception.promotion.PromotionEndException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinBlackListException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinDuplicateException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinUnknownException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase
import m2.isNetworkError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.coin.api.CoinRepository
import usecases.DelegatingUseCase

/**
 * 일반 이벤트
 */
class PromotionNormalJoinPipe(
    private val presenter: CoinRepository,
    private val claimPromotionRewardUseCase: ClaimPromotionRewardUseCase,
    private val delegatingUseCase: DelegatingUseCase,
): Pipe<PromotionPipeData, PromotionPipeData> {

    override suspend fun process(pipeData: PromotionPipeData): PromotionPipeData {
        // Each branch returns from process from inside the inline also lambda, so the value that
        // also returns is never used.
        claimPromotionRewardUseCase(
            pipeData.promotionKey
        ).also { result ->
            when(result) {
                is DataResult.Error -> {
                    // This check runs first, so a network error gets clearSession() even when it
                    // is one of the four promotion exceptions below.
                    if (result.throwable.isNetworkError()) {
                        presenter.clearSession()
                        return pipeData
                    }

                    if ((result.throwable is PromotionJoinDuplicateException)
                        || (result.throwable is PromotionJoinBlackListException)
                        || (result.throwable is PromotionEndException)
                        || (result.throwable is PromotionJoinUnknownException))
                    {
                        // requireNotNull throws IllegalArgumentException when the exception has no
                        // message, so a promotion error without a message escapes this pipe.
                        presenter.saveToken(requireNotNull(result.throwable.message))
                        return pipeData
                    }

                    /* 다른 에러 케이스는 refresh 한다 */
                    presenter.refresh()
                    return pipeData
                }
                is DataResult.Success<*> -> {
                    // first suspends until a Success is emitted; if the flow completes without
                    // one, it throws NoSuchElementException and purchase is never called.
                    val appConfig = delegatingUseCase.createFlow(Unit)
                        .filterIsSuccess()
                        .map {
                            it.getDataOrThrow()
                        }.first()

                    // Null data fails requireNotNull, and a value of another type throws
                    // ClassCastException, before purchase runs.
                    presenter.purchase(requireNotNull(result.data) as JoinPromotion, appConfig as AppConfiguration)
                    return pipeData
                }
                else -> throw IllegalStateException("DataResult is invalid. $result")
            }
        }
    }
}
