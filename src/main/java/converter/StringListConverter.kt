/*
 * Two matching functions convert between a nullable string list and its stored text.
 */
package converter

/**
 * Stores a list of strings in one TEXT column as a JSON array; a NULL column reads back as an
 * empty list.
 */
class StringListConverter {
    /**
     * A null list is stored as an empty one, so it reads back as empty, not null.
     */
    fun encodeStringList(value: List<String>?): String = app.database.migration.encodeStringList(value.orEmpty())

    fun decodeStringList(value: String?): List<String> = if (value == null) emptyList() else app.database.migration.decodeStringList(value)
}
