/*
 * Looks up the given episode in the user's recent history and asks the viewer repository for its
 * valid episode info. If the episode was read recently, its episode number goes along with the
 * request.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import viewer.ValidEpisodeInfo
import domain.RecentRepository
import app.model.TitleId
import repository.ViewerRepository

class GetValidEpisodeInfoUseCase(
    private val viewerRepository: ViewerRepository,
    private val recentRepository: RecentRepository,
) : SuspendableUseCase<TitleId, ValidEpisodeInfo>() {
    override suspend fun execute(user: AuthUser, param: TitleId): ValidEpisodeInfo {
        val episodeId = param.value
        // Takes only the first emission of the user's recent list, requested with arguments 0 and
        // 100, and keeps the first entry whose episodeId matches. If nothing matches, recent is
        // null.
        val recent = recentRepository.getData(0, 100, user.idNo)
            .map { list -> list.firstOrNull { it.episodeId == episodeId } }
            .first()
        // When recent is null, recentEpisodeNo is null too. Otherwise the Int-style episodeNo is
        // widened to Long.
        return viewerRepository.getValidEpisodeInfo(
            episodeId = episodeId,
            recentEpisodeNo = recent?.episodeNo?.toLong(),
            // The recent list keeps no free flag for the episode.
            recentIsFree = null,
        )
    }
}
