package data.genre.mapper

import com.gardarix.yonder.app.model.genre.Genre
import com.gardarix.yonder.app.model.genre.GenreItem
import com.gardarix.yonder.data.entity.explore.MainGenreEntity
import com.gardarix.yonder.data.mapper.Mapper

/**
 * Builds the same Genre as MainGenreMapper but wrapped as a main list item, so the two must be
 * kept in step.
 */
class MainGenreWrappingMapper(
    val subGenreMapper: SubGenreMapper
) : Mapper<MainGenreEntity, GenreItem.Main> {
    /**
     * Sub-genres reuse the shared sub-genre mapper so both paths map them identically.
     */
    override fun map(source: MainGenreEntity): GenreItem.Main {
        return GenreItem.Main(
            Genre(
                id = source.id,
                name = source.name,
                order = source.mainGenreOrder,
                thumbnailUrl = source.thumbnailUrl,
                subGenres = source.subGenres.map { subGenreMapper.toSubGenre(it) }
            )
        )
    }
}
