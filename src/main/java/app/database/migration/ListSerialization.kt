/*
 * Converts a list of strings to and from a JSON array string, such as ["a","b"], using the default
 * Json instance.
 */
package app.database.migration

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

fun decodeStringList(value: String): List<String> {
    return Json.decodeFromString(ListSerializer(String.serializer()), value)
}

fun encodeStringList(value: List<String>): String {
    return Json.encodeToString(ListSerializer(String.serializer()), value)
}
