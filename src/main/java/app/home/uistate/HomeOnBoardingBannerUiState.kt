/*
 * Holds the image URL for the home onboarding banner.
 */
package app.home.uistate

data class HomeOnBoardingBannerUiState(
    val imageUrl: String,
)
