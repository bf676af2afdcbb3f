/*
 * Holds the image URL and an optional description for a featured title card.
 */
package app.home.uistate

data class FeaturedTitleCardUiState(
    val cardImageUrl: String,
    val description: String?,
)
