/*
 * Holds a notice attached to a title: a title and a description.
 */
package app.titledetail

data class Notice(
    val title: String,
    val description: String,
)
