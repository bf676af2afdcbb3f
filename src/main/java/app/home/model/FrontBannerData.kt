/*
 * Pairs a banner sequence number with its image URL and deep link.
 */
package app.home.model

data class FrontBannerData(
    val bannerSequence: Long,
    val bannerImageUrl: String,
    val deepLink: String
)
