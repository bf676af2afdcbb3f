/*
 * Holds a thumbnail source string with its integer width and height.
 */
package app.model

data class Thumbnail(
    val src: String,
    val width: Int,
    val height: Int
)
