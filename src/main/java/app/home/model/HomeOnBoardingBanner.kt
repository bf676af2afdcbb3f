/*
 * Holds only the image URL of an on-boarding banner.
 */
package app.home.model

data class HomeOnBoardingBanner(
    val imageUrl: String
)
