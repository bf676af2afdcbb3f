/*
 * Builds the same domain Genre that MainGenreMapper builds from a main genre entity, then wraps it
 * in a deep-link GenreItem.
 */
package data.genre.mapper

import com.gardarix.yonder.domain.model.genre.Genre
import deeplink.DeepLinkGenreItem.GenreItem
import com.gardarix.yonder.data.entity.explore.MainGenreEntity
import com.gardarix.yonder.data.mapper.Mapper

class MainGenreWrappingMapper(
    val subGenreMapper: SubGenreMapper
) : Mapper<MainGenreEntity, GenreItem> {
    override fun map(source: MainGenreEntity): GenreItem {
        // Sub-genres go through the injected SubGenreMapper in list order, so an empty list gives
        // a Genre with no sub-genres.
        return GenreItem(
            Genre(
                id = source.id,
                name = source.name,
                mainGenreOrder = source.mainGenreOrder,
                thumbnailUrl = source.thumbnailUrl,
                subGenres = source.subGenres.map { subGenreMapper.toSubGenre(it) }
            )
        )
    }
}
