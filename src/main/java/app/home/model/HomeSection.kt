/*
 * Defines the closed set of section shapes for the home model, each holding only constructor
 * properties. Most variants pair an item list with a title, nullable subtitle, nullable scheme URL
 * and type string; a few drop the list or title, and two add a componentId. Because the class is
 * sealed, a when over HomeSection can cover every variant without an else branch.
 */
package app.home.model

import app.home.recent.HomeRecentTitleData
import app.model.CountdownDealData
import app.model.DailyUnlock

sealed class HomeSection {
    /**
     * Carries banner items and a type string but, unlike most variants, no title, subtitle or
     * scheme URL.
     */
    data class HomeBigBannerTitleSection(
        val data: List<BigBannerData>,
        val type: String,
    ) : HomeSection()

    data class HomeRankingTitleSection(
        val data: List<RankingData>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeGenreListSection(
        val data: List<HomeGenreData>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeNoticeSection(
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeOnBoardingSection(
        val banner: HomeOnBoardingBanner,
        val type: String,
    ) : HomeSection()

    /**
     * A single shared instance with no fields, so every Placeholder reference is equal and none
     * carries a type string.
     */
    object Placeholder : HomeSection()

    data class HomeCountdownDealTitleSection(
        val data: List<CountdownDealData>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeSubGenreTitleSection(
        val data: List<HomeSubGenre>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeEditorRecommendationTitleSection(
        val data: List<EditorsRecommendation>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    /**
     * data is a var defaulting to an empty list, so the section can be built before its items are
     * known and filled in afterward; as a constructor property it takes part in equals and
     * hashCode, so reassigning it changes both.
     */
    data class HomeRecentPageTitleSection(
        var data: List<HomeRecentTitleData> = emptyList(),
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()

    data class HomeTorreTiaSection(
        val data: List<HomeTorreTia>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
        val componentId: Long,
    ) : HomeSection()

    data class HomeFeaturedTitleSection(
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val cards: List<HomeFeaturedTitleCard>,
        val recommendingTitle: HomeFeaturedTitleRecommendingTitle,
        val titleViewerSchemeUrl: String,
        val titleDetailSchemeUrl: String,
        val componentId: Long,
        val type: String,
    ) : HomeSection()

    data class HomeDailyUnlockTitleSection(
        val data: List<DailyUnlock>,
        val title: String,
        val subTitle: String?,
        val schemeUrl: String?,
        val type: String,
    ) : HomeSection()
}
