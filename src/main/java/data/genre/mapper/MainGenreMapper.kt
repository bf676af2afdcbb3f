/*
 * Converts a main genre entity into a domain Genre by copying its scalar fields one to one. Each
 * sub-genre entity goes through the injected SubGenreMapper, and the list keeps its order.
 */
package data.genre.mapper

import com.gardarix.yonder.domain.model.genre.Genre
import com.gardarix.yonder.data.entity.explore.MainGenreEntity
import com.gardarix.yonder.data.mapper.Mapper

class MainGenreMapper(
    val subGenreMapper: SubGenreMapper
) : Mapper<MainGenreEntity, Genre> {
    override fun map(source: MainGenreEntity): Genre {
        return Genre(
            id = source.id,
            name = source.name,
            mainGenreOrder = source.mainGenreOrder,
            thumbnailUrl = source.thumbnailUrl,
            subGenres = source.subGenres.map { subGenreMapper.toSubGenre(it) }
        )
    }
}
