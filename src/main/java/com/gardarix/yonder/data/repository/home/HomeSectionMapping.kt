/*
 * Translates the display API's home sections into the home screen's models, one section at a time.
 * toHomeSection picks a branch by the entity's subtype and copies the section's header fields,
 * which are title, subtitle, scheme URL and type. Big banner and onboarding sections carry no
 * title. Featured and TorreTia sections also keep their componentId. Recent and notice sections
 * carry no items. List items go through the private helpers below. Title-like items share one
 * shape: id and name become titleId and titleName, the thumbnail is built through EpisodeMapper,
 * and the main genre is flattened into genreId and genreName. The when has no else branch, so a
 * new section subtype needs its own branch here.
 */
package com.gardarix.yonder.data.repository.home

import app.home.model.BigBannerData
import app.home.model.EditorsRecommendation
import app.home.model.HomeFeaturedTitleCard
import app.home.model.HomeFeaturedTitleRecommendingTitle
import app.home.model.HomeGenreData
import app.home.model.HomeOnBoardingBanner
import app.home.model.HomeSection
import app.home.model.HomeSubGenre
import app.home.model.HomeTorreTia
import app.home.model.RankingData
import app.mapper.EpisodeMapper
import app.model.CountdownDealData
import app.model.CountdownDealInfo
import app.model.DailyUnlock
import com.gardarix.yonder.data.entity.home.BigBannerDataEntity
import com.gardarix.yonder.data.entity.home.CountdownDealItemEntity
import com.gardarix.yonder.data.entity.home.DailyUnlockItemEntity
import com.gardarix.yonder.data.entity.home.EditorsRecommendationItemEntity
import com.gardarix.yonder.data.entity.home.HomeFeaturedTitleCardEntity
import com.gardarix.yonder.data.entity.home.HomeFeaturedTitleRecommendingTitleEntity
import com.gardarix.yonder.data.entity.home.HomeGenreDataEntity
import com.gardarix.yonder.data.entity.home.HomeOnBoardingBannerEntity
import com.gardarix.yonder.data.entity.home.HomeSubGenreItemEntity
import com.gardarix.yonder.data.entity.home.HomeTitleSectionEntity
import com.gardarix.yonder.data.entity.home.HomeTorreTiaItemEntity
import com.gardarix.yonder.data.entity.home.RankingDataItemEntity

/** Maps one home section of the display API to the home screen's section; a section type the app does not show gives null. */
fun HomeTitleSectionEntity.toHomeSection(): HomeSection? = when (this) {
    is HomeTitleSectionEntity.HomeBigBannerTitleSectionEntity -> HomeSection.HomeBigBannerTitleSection(
        data = banners.map { it.toBigBannerData() },
        type = type,
    )
    is HomeTitleSectionEntity.HomeOnBoardingSectionEntity -> HomeSection.HomeOnBoardingSection(
        banner = banner.toHomeOnBoardingBanner(),
        type = type,
    )
    is HomeTitleSectionEntity.HomeCountdownDealTitleSectionEntity -> HomeSection.HomeCountdownDealTitleSection(
        data = titles.map { it.toCountdownDealData() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeDailyUnlockTitleSectionEntity -> HomeSection.HomeDailyUnlockTitleSection(
        data = titles.map { it.toDailyUnlock() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeRankingTitleSectionEntity -> HomeSection.HomeRankingTitleSection(
        data = titles.map { it.toRankingData() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeFeaturedTitleSectionEntity -> HomeSection.HomeFeaturedTitleSection(
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        cards = cards.map { it.toHomeFeaturedTitleCard() },
        recommendingTitle = recommendingTitle.toHomeFeaturedTitleRecommendingTitle(),
        titleViewerSchemeUrl = titleViewerSchemeUrl,
        titleDetailSchemeUrl = titleDetailSchemeUrl,
        componentId = componentId,
        type = type,
    )
    // The recent titles are not in the payload; the list starts empty and is filled in later.
    is HomeTitleSectionEntity.HomeRecentPageTitleSectionEntity -> HomeSection.HomeRecentPageTitleSection(
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeSubGenreTitleSectionEntity -> HomeSection.HomeSubGenreTitleSection(
        data = titles.map { it.toHomeSubGenre() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeEditorRecommendationTitleSectionEntity -> HomeSection.HomeEditorRecommendationTitleSection(
        data = titles.map { it.toEditorsRecommendation() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeGenreListSectionEntity -> HomeSection.HomeGenreListSection(
        data = genres.map { it.toHomeGenreData() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    is HomeTitleSectionEntity.HomeTorreTiaSectionEntity -> HomeSection.HomeTorreTiaSection(
        data = titles.map { it.toHomeTorreTia() },
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
        componentId = componentId,
    )
    is HomeTitleSectionEntity.HomeNoticeSectionEntity -> HomeSection.HomeNoticeSection(
        title = title,
        subTitle = subTitle,
        schemeUrl = schemeUrl,
        type = type,
    )
    // UnknownSectionEntity is matched as a value, not with is, so it is a single object. This is
    // the only branch that returns null.
    HomeTitleSectionEntity.UnknownSectionEntity -> null
}

/**
 * bannerId becomes bannerNo and bannerImageUrl becomes mainImageUrl, while the landing scheme URL
 * keeps its name.
 */
private fun BigBannerDataEntity.toBigBannerData() = BigBannerData(
    bannerNo = bannerId,
    mainImageUrl = bannerImageUrl,
    landingSchemeUrl = landingSchemeUrl,
)

/**
 * The onboarding banner carries only its image URL.
 */
private fun HomeOnBoardingBannerEntity.toHomeOnBoardingBanner() = HomeOnBoardingBanner(imageUrl)

/**
 * Maps like the other title items, plus the countdown deal's free episode count and days left.
 * countdownDeal is read with no null check, so every item must carry a deal.
 */
private fun CountdownDealItemEntity.toCountdownDealData() = CountdownDealData(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    countdownDealInfo = CountdownDealInfo(countdownDeal.freeEpisodeCount, countdownDeal.leftDays),
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)

/**
 * Daily unlock, ranking, sub-genre, editor pick and TorreTia items map the same fields in the same
 * way; only the target model differs.
 */
private fun DailyUnlockItemEntity.toDailyUnlock() = DailyUnlock(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)

/**
 * Same mapping as toDailyUnlock, targeting RankingData.
 */
private fun RankingDataItemEntity.toRankingData() = RankingData(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)

/**
 * A featured card keeps its image URL and description, passed by position.
 */
private fun HomeFeaturedTitleCardEntity.toHomeFeaturedTitleCard() = HomeFeaturedTitleCard(cardImageUrl, description)

/**
 * The featured section's recommended title keeps its id, name and sub-genre names, passed in
 * constructor order.
 */
private fun HomeFeaturedTitleRecommendingTitleEntity.toHomeFeaturedTitleRecommendingTitle() =
    HomeFeaturedTitleRecommendingTitle(titleId, titleName, subGenreNames)

/**
 * Same mapping as toDailyUnlock, targeting HomeSubGenre.
 */
private fun HomeSubGenreItemEntity.toHomeSubGenre() = HomeSubGenre(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)

/**
 * Same mapping as toDailyUnlock, targeting EditorsRecommendation.
 */
private fun EditorsRecommendationItemEntity.toEditorsRecommendation() = EditorsRecommendation(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)

/**
 * In genre tiles, genreId is renamed genreNo, and the thumbnail, name and scheme URL are copied
 * across.
 */
private fun HomeGenreDataEntity.toHomeGenreData() = HomeGenreData(
    genreNo = genreId,
    genreThumbnailUrl = genreThumbnailUrl,
    genreName = genreName,
    genreSchemeUrl = genreSchemeUrl,
)

/**
 * Same mapping as toDailyUnlock, targeting HomeTorreTia; the componentId is set on the section,
 * not on each item.
 */
private fun HomeTorreTiaItemEntity.toHomeTorreTia() = HomeTorreTia(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    genreId = mainGenre.id,
    genreName = mainGenre.name,
)
