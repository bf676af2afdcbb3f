package converter

import app.database.migration.decodeStringList
import app.database.migration.encodeStringList

/**
 * Stores a list of strings in one TEXT column as a JSON array; a NULL column reads back as an
 * empty list.
 */
class StringListConverter {
    fun encodeStringList(value: List<String>?): String = encodeStringList(value.orEmpty())

    fun decodeStringList(value: String?): List<String> = if (value == null) emptyList() else decodeStringList(value)
}
