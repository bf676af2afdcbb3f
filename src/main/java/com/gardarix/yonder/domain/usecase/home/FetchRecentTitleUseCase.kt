/*
 * Looks up titles by id and stores them as recent titles tagged with the user's idNo.
 */
package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.contract.TitleListRepository
import javax.inject.Inject
import recent.HomeRecentTitle
import domain.RecentRepository

class FetchRecentTitleUseCase @Inject constructor(
    private val commonRepository: TitleListRepository,
    private val recentRepository: RecentRepository,
) : SuspendableUseCase<List<Long>, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        parameters: List<Long>,
    ) {
        // Ids are passed as strings. The saved list is built from the titles this call returns, in
        // their order.
        val common = commonRepository.getTitles(parameters.map { it.toString() })

        val titles = common.map {

            HomeRecentTitle(
                idNo = user.idNo,
                id = it.id,
                title = it.name,
                promotionBadge = it.promotionBadges.firstOrNull(),
                stateBadges = it.stateBadges,
                thumbnail = it.thumbnail.src,
                subGenres = it.subGenres.map { subGenre -> subGenre.name }
            )
        }


        recentRepository.saveTitles(
            data = titles
        )
    }
}
