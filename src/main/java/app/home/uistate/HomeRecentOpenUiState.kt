/*
 * Pairs a recent title entry with the component type it appears in.
 */
package app.home.uistate

import app.home.recent.HomeRecentTitleData

data class HomeRecentOpenUiState(
    val homeRecentTitle: HomeRecentTitleData,
    val componentType: String,
)
