/*
 * Holds a static genre mapper in its companion; the instance itself has no members.
 */
package paymentdi

/** A module instance the components are built with; it keeps no state. */
class DecimalRounder {
    companion object {
        /** A server genre as the app's genre. */
        @JvmStatic
        fun toGenre(entity: com.gardarix.yonder.data.entity.common.GenreEntity): app.model.Genre =
            app.model.Genre(entity.id, entity.name)
    }
}
