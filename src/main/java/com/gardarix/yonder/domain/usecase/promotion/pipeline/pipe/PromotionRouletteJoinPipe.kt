/*
 * Claims a roulette promotion between presenter start and stop calls and returns the joined
 * promotion on success. Unlike the normal pipe, each error is rethrown to the caller after its
 * side effect. The four promotion exceptions save their message, and end or duplicate errors also
 * call reset.
 */
package com.gardarix.yonder.domain.usecase.promotion.pipeline.pipe

import app.viewer.benefit.JoinPromotion
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.exception.promotion.PromotionEndException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinBlackListException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinDuplicateException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinUnknownException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase
import m2.isNetworkError
import app.coin.api.CoinRepository

/**
 * 럭키 룰렛 타입 이벤트
 */
class PromotionRouletteJoinPipe(
    private val presenter: CoinRepository,
    private val promotionDetailUseCase: ClaimPromotionRewardUseCase,
): Pipe<PromotionPipeData, JoinPromotion> {

    override suspend fun process(pipeData: PromotionPipeData): JoinPromotion {
        presenter.start()
        promotionDetailUseCase(pipeData.promotionKey).also { result ->
            presenter.stop()
            when(result) {
                is DataResult.Success<*> -> {
                    // Null data or data of another type fails this cast instead of returning.
                    return result.data as JoinPromotion
                }

                is DataResult.Error -> {
                    // This check runs first, so a network error skips saveToken and reset even if
                    // it is one of the four promotion types.
                    if (result.throwable.isNetworkError()) {
                        presenter.clearSession()
                        throw result.throwable
                    }

                    if ((result.throwable is PromotionJoinDuplicateException)
                        || (result.throwable is PromotionJoinBlackListException)
                        || (result.throwable is PromotionEndException)
                        || (result.throwable is PromotionJoinUnknownException)) {
                        // The empty-string fallback lets an exception without a message still
                        // reach reset and the rethrow; the normal pipe's requireNotNull would
                        // throw here instead.
                        presenter.saveToken(result.throwable.message ?: "")

                        // Blacklist and unknown errors save the token and are rethrown without
                        // reset.
                        if ((result.throwable is PromotionEndException)
                            || (result.throwable is PromotionJoinDuplicateException))
                        {
                            presenter.reset()
                        }
                        throw result.throwable
                    }

                    /* 다른 에러 케이스는 refresh 한다 */
                    presenter.refresh()

                    // The caller gets the original throwable on every error path, whichever side
                    // effect ran before it.
                    throw result.throwable
                }
                else -> throw IllegalStateException("DataResult is invalid. $result")
            }
        }
    }
}
