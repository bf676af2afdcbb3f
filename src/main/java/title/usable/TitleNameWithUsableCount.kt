/*
 * Pairs a title name with a count, defaulting to empty and zero.
 */
package title.usable

data class TitleNameWithUsableCount(val titleName: String = "", val usableCount: Int = 0)
