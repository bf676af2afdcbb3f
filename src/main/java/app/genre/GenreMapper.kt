/*
 * Implements Mapper by passing every conversion to DecimalRounder.toGenre.
 */
package app.genre

import app.model.Genre
import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.mapper.Mapper
import paymentdi.DecimalRounder

/** A server genre as the app's genre (the title detail mapper's main and sub genres). */
class GenreMapper : Mapper<GenreEntity, Genre> {
    /**
     * map and toGenre give the same result; toGenre lets callers skip the Mapper interface.
     */
    override fun map(source: GenreEntity): Genre = toGenre(source)

    fun toGenre(source: GenreEntity): Genre = DecimalRounder.toGenre(source)
}
