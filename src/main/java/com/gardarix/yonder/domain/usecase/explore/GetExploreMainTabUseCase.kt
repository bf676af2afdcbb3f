/*
 * Turns the genre list from the data source into the main tab list, recomputed on each emission. A
 * ranking entry holding every genre comes first, then the genre items unchanged.
 */
package com.gardarix.yonder.domain.usecase.explore

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import deeplink.DeepLinkGenreItem
import app.explore2.ExploreHomeDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.Genre

class GetExploreMainTabUseCase @Inject constructor(
    private val repository: ExploreHomeDataSource
): FlowUseCase<Unit, List<DeepLinkGenreItem>>() {
    override fun executeFlow(user: AuthUser, parameters: Unit): Flow<List<DeepLinkGenreItem>> {
        return repository.getGenres()
            .map { list ->
                val newList = mutableListOf<DeepLinkGenreItem>()

                val genreList = list.map { genreItem ->
                    Genre(genreItem.genre.id, genreItem.genre.name)
                }

                // Example: genres A and B give [Ranking(A, B), A, B]. An empty list gives only a
                // ranking entry with no genres.
                val rankingItem = DeepLinkGenreItem.RankingItem(genreList)

                newList.add(rankingItem)
                newList.addAll(list)
                newList
            }
    }
}
