/*
 * Holds the image URL, title and description shown in a banner.
 */
package app.torretia

data class TorreTiaBannerUiState(
    val imageUrl: String,
    val title: String,
    val description: String
)
