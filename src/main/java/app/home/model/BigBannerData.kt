/*
 * Holds one large banner: its number, an optional main image and a landing scheme URL.
 */
package app.home.model

data class BigBannerData(
    val bannerNo: Long,
    val mainImageUrl: String?,
    val landingSchemeUrl: String
)
