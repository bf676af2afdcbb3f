/*
 * Models the home screen as a closed set of section variants, each holding the UI state for one
 * kind of block and passing its own `type` string up to the sealed base. Since Section is sealed,
 * a `when` over it can cover every variant without an else branch. Many variants also implement
 * FreeBenefitItem, and some also implement BenefitListState, so code written against those
 * interfaces can handle different blocks the same way.
 */
package app.home.uistate

import com.gardarix.yonder.feature.common.uistate.BenefitListState
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem

/**
 * `type` is open so each variant can override it with its own constructor property while still
 * passing the same value to this constructor.
 */
sealed class Section(
    open val type: String,
) {

    /**
     * Variants that implement BenefitListState expose their items through the overridden `list`;
     * here, and in most variants, `componentId` defaults to null.
     */
    data class DailyUnlock(
        override val list: List<HomeDailyUnlockUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type), FreeBenefitItem, BenefitListState

    /**
     * Overrides title, subTitle, schemeUrl and componentId for FreeBenefitItem, but keeps its
     * items in `genreList` rather than `list` and is not a BenefitListState.
     */
    data class Genre(
        val genreList: List<HomeGenreUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type), FreeBenefitItem

    /**
     * Carries only banners and `type`, so it belongs to neither shared interface.
     */
    data class BigBanner(
        val bannerList: List<HomeBigBannerUiState>,
        override val type: String,
    ) : Section(type)

    /**
     * Unlike its siblings, `componentId` has no default here, so every caller must pass it, even
     * if only null.
     */
    data class TorreTia(
        override val list: List<HomeTorreTiaUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long?,
    ) : Section(type), FreeBenefitItem, BenefitListState

    data class CountdownDeal(
        override val list: List<CountdownDealUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type = type), FreeBenefitItem, BenefitListState

    data class RankingModel(
        override val list: List<HomeRankingUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type = type), FreeBenefitItem, BenefitListState

    data class EditorsRecommendation(
        override val list: List<HomeEditorRecommendationUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type = type), FreeBenefitItem, BenefitListState

    data class SubGenre(
        override val list: List<HomeSubGenreUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type = type), FreeBenefitItem, BenefitListState

    data class RecentOpen(
        val recentOpenList: List<HomeRecentOpenUiState>,
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        override val type: String,
        override val componentId: Long? = null,
    ) : Section(type = type), FreeBenefitItem

    /**
     * `title` and `schemeUrl` are plain properties, not overrides, since Notice implements neither
     * interface.
     */
    data class Notice(
        val title: String,
        val schemeUrl: String?,
        override val type: String,
    ) : Section(type = type)

    /**
     * `componentId` is a non-null Long with no default, and both scheme URLs are required.
     */
    data class FeaturedTitle(
        override val title: String,
        override val subTitle: String?,
        override val schemeUrl: String?,
        val cards: List<FeaturedTitleCardUiState>,
        val recommendingTitle: FeaturedTitleRecommendingTitle,
        val titleViewerSchemeUrl: String,
        val titleDetailSchemeUrl: String,
        override val componentId: Long,
        override val type: String,
    ) : Section(type), FreeBenefitItem

    data class OnBoarding(
        val banner: HomeOnBoardingBannerUiState,
        override val type: String,
    ) : Section(type)

    /**
     * A plain class, not a data class, so equality is by identity; the private constructor leaves
     * UNKNOWN as the only instance, always with type "unknown".
     */
    class Unknown private constructor() : Section(type = "unknown") {
        companion object {
            val UNKNOWN = Unknown()
        }
    }
}
