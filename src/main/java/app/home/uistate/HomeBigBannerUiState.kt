/*
 * Wraps BigBannerData and copies its landing scheme URL and banner number at construction.
 */
package app.home.uistate

import app.home.model.BigBannerData

data class HomeBigBannerUiState(
    val bigBannerData: BigBannerData,
) {
    val bannerText = bigBannerData.landingSchemeUrl
    val bannerId = bigBannerData.bannerNo
}
