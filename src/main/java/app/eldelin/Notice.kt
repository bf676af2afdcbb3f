/*
 * Pairs a notice's full text with a list of string pairs for its links.
 */
package app.eldelin

data class Notice(
    val fullText: String,
    val linkTexts: List<Pair<String, String>>
)
