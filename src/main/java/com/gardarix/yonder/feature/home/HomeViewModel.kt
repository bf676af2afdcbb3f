/*
 * Turns the home data stream into the rows of the home list and keeps a separate ViewState beside
 * it. sections combines the home data use case with the notice-dismissed flag, so a new answer or
 * a dismissal re-runs toSections, and as a side effect it writes _uiState. frontBanner maps the
 * banner use case to at most one FrontBannerUiState. reload resets the state to loading and
 * updates the home use case's timestamp. fetchRecentTitles launches the recent-title fetch and
 * ignores its result.
 */
package com.gardarix.yonder.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.model.HomeSection
import app.home.recent.HomeRecentTitleData
import app.home.uistate.FeaturedTitleCardUiState
import app.home.uistate.FeaturedTitleRecommendingTitle
import app.home.uistate.HomeBigBannerUiState
import app.home.uistate.HomeDailyUnlockUiState
import app.home.uistate.HomeEditorRecommendationUiState
import app.home.uistate.HomeGenreUiState
import app.home.uistate.HomeOnBoardingBannerUiState
import app.home.uistate.HomeRankingUiState
import app.home.uistate.HomeRecentOpenUiState
import app.home.uistate.HomeSubGenreUiState
import app.home.uistate.HomeTorreTiaUiState
import app.home.uistate.Section
import com.gardarix.yonder.domain.usecase.home.FetchRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.home.GetHomeDataUseCase
import com.gardarix.yonder.domain.usecase.home.GetHomeFrontBannerUseCase
import com.gardarix.yonder.domain.usecase.home.HomeDataResultState
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.home.model.FrontBannerUiState
import app.home.model.FrontBannerData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The home feed: the server's sections mapped to the rows of the home list, the recently read
 * titles merged into the recent-open row, and the front banner to show over the feed.
 */
class HomeViewModel(
    private val getHomeDataUseCase: GetHomeDataUseCase,
    private val getHomeFrontBannerUseCase: GetHomeFrontBannerUseCase,
    private val fetchRecentTitleUseCase: FetchRecentTitleUseCase,
) : ViewModel() {
    /**
     * Starts as LoadingState, and only the sections flow and reload change it. HomeData sets
     * HiddenState, any other result sets CollapsedState, and reload puts it back to LoadingState.
     */
    private val _uiState = MutableStateFlow<ViewState>(ViewState.LoadingState.instance)
    val uiState: StateFlow<ViewState> = _uiState.asStateFlow()

    /**
     * It is part of the combine below, so flipping it re-maps the last home answer without a new
     * request. Nothing here resets it to false.
     */
    private val noticeDismissed = MutableStateFlow(false)

    /** The rows of the home list; empty until the first answer. */
    val sections: StateFlow<List<Section>> =
        combine(getHomeDataUseCase(Unit), noticeDismissed) { result, dismissed ->
            when (result) {
                is HomeDataResultState.HomeData -> {
                    // This write is a side effect of mapping, so uiState only changes while
                    // something collects sections. WhileSubscribed(5_000) keeps the upstream
                    // running for five seconds after the last collector leaves, then stops it.
                    _uiState.value = ViewState.HiddenState.instance
                    toSections(result, dismissed)
                }

                else -> {
                    // Any result other than HomeData yields an empty list, which removes every
                    // row.
                    _uiState.value = ViewState.CollapsedState.instance
                    emptyList()
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** The first front banner the user has not closed, or null. */
    internal val frontBanner: StateFlow<FrontBannerUiState?> =
        getHomeFrontBannerUseCase(Unit).map { result ->
            (result as? Iterable<*>)?.filterIsInstance<FrontBannerData>()?.firstOrNull()?.let {
                // A result that is not an Iterable, or that has no FrontBannerData element, gives
                // null. Otherwise only the first FrontBannerData is used and the rest are ignored.
                FrontBannerUiState(it.bannerSequence, it.bannerImageUrl, it.deepLink)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Asks the server again for every section. */
    fun reload() {
        // LoadingState is set first and stays until the sections flow emits again and writes
        // HiddenState or CollapsedState.
        _uiState.value = ViewState.LoadingState.instance
        getHomeDataUseCase.updateTimestamp()
    }

    fun dismissNotice() {
        // The next combine run drops every notice section from the rows.
        noticeDismissed.value = true
    }

    /** Fetches and stores the titles of the given ids, so the recent row shows them. */
    fun fetchRecentTitles(titleIds: List<Long>) {
        // An empty list returns at once without calling the use case.
        if (titleIds.isEmpty()) return
        // The call runs in viewModelScope and is cancelled with it; its result is not read here.
        viewModelScope.launch { fetchRecentTitleUseCase(titleIds) }
    }

    /**
     * Builds one row per home-model section, using the same flag value that the combine passed in
     * for this run.
     */
    private fun toSections(result: HomeDataResultState.HomeData, noticeDismissed: Boolean): List<Section> {
        // Only entries of type HomeRecentTitleData are kept from the recent data, so any other
        // element type is dropped.
        val recentTitles = result.recentWebtoonData.filterIsInstance<HomeRecentTitleData>()
        // mapNotNull keeps the server's order and drops sections that map to null. Ranking entries
        // get a 1-based rank: the third entry, index 2, is shown as rank 3.
        return result.homeModel.list.mapNotNull { section ->
            when (section) {
                is HomeSection.HomeBigBannerTitleSection ->
                    Section.BigBanner(section.data.map { HomeBigBannerUiState(it) }, section.type)

                is HomeSection.HomeRankingTitleSection ->
                    Section.RankingModel(
                        section.data.mapIndexed { index, data -> HomeRankingUiState(data, index + 1, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                is HomeSection.HomeGenreListSection ->
                    Section.Genre(
                        section.data.map { HomeGenreUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                is HomeSection.HomeNoticeSection ->
                    if (noticeDismissed) null else Section.Notice(section.title, section.schemeUrl, section.type)

                is HomeSection.HomeOnBoardingSection ->
                    Section.OnBoarding(HomeOnBoardingBannerUiState(section.banner.imageUrl), section.type)

                is HomeSection.HomeCountdownDealTitleSection ->
                    Section.CountdownDeal(
                        section.data.map { CountdownDealUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                is HomeSection.HomeSubGenreTitleSection ->
                    Section.SubGenre(
                        section.data.map { HomeSubGenreUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                is HomeSection.HomeEditorRecommendationTitleSection ->
                    Section.EditorsRecommendation(
                        section.data.map { HomeEditorRecommendationUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                is HomeSection.HomeRecentPageTitleSection -> {
                    // Locally known recent titles win, and the section's own data is used only
                    // when the local list is empty. For example, 0 local titles and 4 from the
                    // server give a row of the server's 4.
                    val titles = recentTitles.ifEmpty { section.data }
                    // When neither source holds titles, the whole recent row is dropped rather
                    // than shown empty.
                    if (titles.isEmpty()) {
                        null
                    } else {
                        Section.RecentOpen(
                            titles.map { HomeRecentOpenUiState(it, section.type) },
                            section.title, section.subTitle, section.schemeUrl, section.type,
                        )
                    }
                }

                is HomeSection.HomeTorreTiaSection ->
                    Section.TorreTia(
                        section.data.map { HomeTorreTiaUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type, section.componentId,
                    )

                is HomeSection.HomeFeaturedTitleSection ->
                    Section.FeaturedTitle(
                        title = section.title,
                        subTitle = section.subTitle,
                        schemeUrl = section.schemeUrl,
                        cards = section.cards.map { FeaturedTitleCardUiState(it.cardImageUrl, it.description) },
                        recommendingTitle = FeaturedTitleRecommendingTitle(
                            section.recommendingTitle.titleId,
                            section.recommendingTitle.titleName,
                            section.recommendingTitle.subGenreNames,
                        ),
                        titleViewerSchemeUrl = section.titleViewerSchemeUrl,
                        titleDetailSchemeUrl = section.titleDetailSchemeUrl,
                        componentId = section.componentId,
                        type = section.type,
                    )

                is HomeSection.HomeDailyUnlockTitleSection ->
                    Section.DailyUnlock(
                        section.data.map { HomeDailyUnlockUiState(it, section.type) },
                        section.title, section.subTitle, section.schemeUrl, section.type,
                    )

                // Placeholder sections never produce a row.
                HomeSection.Placeholder -> null
            }
        }
    }
}
