/*
 * Converts a sub-genre entity into a domain SubGenre by copying its id, name and count.
 */
package data.genre.mapper

import com.gardarix.yonder.domain.model.genre.SubGenre
import com.gardarix.yonder.data.entity.explore.SubGenreEntity
import com.gardarix.yonder.data.mapper.Mapper

class SubGenreMapper : Mapper<SubGenreEntity, SubGenre> {

    /**
     * Delegates to toSubGenre, so calls through the Mapper interface and direct calls from the
     * main genre mappers give the same result.
     */
    override fun map(source: SubGenreEntity): SubGenre =
        toSubGenre(source)

    fun toSubGenre(source: SubGenreEntity): SubGenre =
        SubGenre(
            id = source.id,
            name = source.name,
            count = source.count,
        )
}
