/*
 * Holds a card image URL and a description that may be null.
 */
package app.home.model

data class HomeFeaturedTitleCard(
    val cardImageUrl: String,
    val description: String?
)
