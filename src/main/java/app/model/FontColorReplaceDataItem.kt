/*
 * One styled text fragment; only data is required, the rest may be null.
 */
package app.model

data class FontColorReplaceDataItem(
    val data: String,
    val fontColor: String?,
    val fontWeight: String?,
    val hyperlink: String?
)
