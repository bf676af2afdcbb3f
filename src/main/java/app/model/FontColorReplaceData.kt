/*
 * Holds a nullable template and a nullable map of keyed styled items, plus a required plainText
 * string.
 */
package app.model

data class FontColorReplaceData(
    val value: Map<String, FontColorReplaceDataItem>?,
    val template: String?,
    val plainText: String
)
