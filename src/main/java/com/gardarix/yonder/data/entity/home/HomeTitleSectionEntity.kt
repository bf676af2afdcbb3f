/*
 * Models the home screen's sections as a closed set of serializable variants that are decoded from
 * JSON. The "type" value of each JSON object selects the variant whose @SerialName matches it
 * exactly. Most variants share a title, a nullable subTitle and a nullable schemeUrl, and carry a
 * list of items. The banner and onboarding variants hold only their banner data. Because the class
 * is sealed, callers can branch over every section kind with an exhaustive when.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator key is "type" rather than the library default, so each section object in the
 * payload must carry a "type" value equal to one of the serial names below.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("type")
sealed class HomeTitleSectionEntity {

    /**
     * This variant has no heading fields and holds only the banner list.
     */
    @Serializable
    @SerialName("BigBannerComponent")
    data class HomeBigBannerTitleSectionEntity(
        val banners: List<BigBannerDataEntity>,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * This variant holds a single banner object instead of a list.
     */
    @Serializable
    @SerialName("OnboardingComponent")
    data class HomeOnBoardingSectionEntity(
        val banner: HomeOnBoardingBannerEntity,
        val type: String,
    ) : HomeTitleSectionEntity()

    @Serializable
    @SerialName("CountdownDealComponent")
    data class HomeCountdownDealTitleSectionEntity(
        val titles: List<CountdownDealItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    @Serializable
    @SerialName("DailyUnlockComponent")
    data class HomeDailyUnlockTitleSectionEntity(
        val titles: List<DailyUnlockItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * This variant has the same shape as the countdown and daily unlock sections and differs only
     * in its item type.
     */
    @Serializable
    @SerialName("RankingComponent")
    data class HomeRankingTitleSectionEntity(
        val titles: List<RankingDataItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * FeaturedTitleComponent is the only section besides TorreTiaComponent that carries a
     * componentId; the others have none.
     */
    @Serializable
    @SerialName("FeaturedTitleComponent")
    data class HomeFeaturedTitleSectionEntity(
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val cards: List<HomeFeaturedTitleCardEntity>,
        val recommendingTitle: HomeFeaturedTitleRecommendingTitleEntity,
        val titleViewerSchemeUrl: String,
        val titleDetailSchemeUrl: String,
        val componentId: Long,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * This variant has no item list, only heading fields.
     */
    @Serializable
    @SerialName("RecentReadComponent")
    data class HomeRecentPageTitleSectionEntity(
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    @Serializable
    @SerialName("SubGenreComponent")
    data class HomeSubGenreTitleSectionEntity(
        val titles: List<HomeSubGenreItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * The JSON tag for this variant is "ManualComponent", which does not match the class name, so
     * look it up by this tag.
     */
    @Serializable
    @SerialName("ManualComponent")
    data class HomeEditorRecommendationTitleSectionEntity(
        val titles: List<EditorsRecommendationItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * The item list here is named genres, not titles, so the JSON key must be "genres".
     */
    @Serializable
    @SerialName("GenreComponent")
    data class HomeGenreListSectionEntity(
        val genres: List<HomeGenreDataEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    /**
     * Here componentId comes after type. This changes only the constructor order, because JSON
     * keys are matched by name.
     */
    @Serializable
    @SerialName("TorreTiaComponent")
    data class HomeTorreTiaSectionEntity(
        val titles: List<HomeTorreTiaItemEntity>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
        val componentId: Long,
    ) : HomeTitleSectionEntity()

    /**
     * This variant has the same fields as the recent-read section and is told apart from it only
     * by its serial name.
     */
    @Serializable
    @SerialName("NoticeComponent")
    data class HomeNoticeSectionEntity(
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeTitleSectionEntity()

    @Serializable
    object UnknownSectionEntity : HomeTitleSectionEntity()
}
