/*
 * RankingItem holds the ranking genres of the app model type, and GenreItem holds one domain
 * genre; as data classes, both compare by value.
 */
package deeplink

import app.model.Genre as RankingGenre
import com.gardarix.yonder.domain.model.genre.Genre

/**
 * One tab of the explore home: the ranking tab over all genres, or one main genre.
 */
sealed class DeepLinkGenreItem {
    data class RankingItem(val genres: List<RankingGenre>) : DeepLinkGenreItem()

    data class GenreItem(val genre: Genre) : DeepLinkGenreItem()
}
