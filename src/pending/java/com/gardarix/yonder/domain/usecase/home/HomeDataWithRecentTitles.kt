/*
 * Fills the first recent-page section with the given titles. It then drops every recent-page
 * section left with no data and returns the remaining sections as new HomeData.
 */
package com.gardarix.yonder.domain.usecase.home

import app.home.model.HomeData
import app.home.model.HomeSection.RecentPageTitleSection
import app.home.recent.HomeRecentTitleData

internal fun withRecentTitles(
    homeData: HomeData,
    recentTitles: List<HomeRecentTitleData>,
): HomeData {
    val recentPageSection = homeData.list.filterIsInstance<RecentPageTitleSection>().firstOrNull()

    recentPageSection?.let {
        // This sets data on the section object shared with homeData.list, so the input is changed
        // too.
        it.data = recentTitles
    }

    val list = homeData.list.toMutableList()

    list.removeIf {
        it is RecentPageTitleSection && it.data.isEmpty()
    }

    return HomeData(list = list)
}
