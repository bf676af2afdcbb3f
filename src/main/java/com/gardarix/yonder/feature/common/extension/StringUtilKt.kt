/*
 * A search helper that collects every match of a substring.
 */
package com.gardarix.yonder.feature.common.extension

/**
 * Start indexes of every occurrence of [text] in this string, overlapping ones included; none for
 * an empty [text].
 */
fun String.indexOfAll(text: String): List<Int> {
    // Without this guard, an empty text would keep matching at the end of the string and the loop
    // would not end.
    if (text.isEmpty()) return emptyList()
    val indexes = mutableListOf<Int>()
    var index = indexOf(text)
    while (index >= 0) {
        indexes += index
        // Resuming one past the last match finds overlaps: "aaa" searched for "aa" gives 0 and 1.
        index = indexOf(text, index + 1)
    }
    return indexes
}
