/*
 * Fetches the gift box result from GiftBoxRepository for a title and its next episode, and returns
 * it untyped as Any.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import repository.GiftBoxRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class GetNextEpisodeGiftBoxUseCase(
    private val giftBoxRepository: GiftBoxRepository
) : SuspendableUseCase<GetNextEpisodeGiftBoxUseCase.Param, Any>() {

    override suspend fun execute(user: AuthUser, param: Param): Any {
        return giftBoxRepository.getViewerEndFreeBenefit(
            titleId = param.titleId,
            episodeId =  param.nextEpisodeId,
        )
    }

    /**
     * nextEpisodeId may be null and is passed unchanged as episodeId.
     */
    data class Param(
        val titleId: Long,
        val nextEpisodeId: Long?,
    )
}
