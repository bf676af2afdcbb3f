/*
 * Holds an image URL with its pixel width and height as integers.
 */
package app.model

data class Image(
    val url: String,
    val width: Int,
    val height: Int
)
