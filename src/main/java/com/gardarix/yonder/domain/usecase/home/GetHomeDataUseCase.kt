package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import domain.HomeRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import domain.RecentRepository

/**
 * 홈 데이터 사용사례
 *
 * @property homeRepository 홈 저장소
 * @property recentRepository 최근 본 역사 저장소
 */
class GetHomeDataUseCase(
    private val homeRepository: HomeRepository,
    private val recentRepository: RecentRepository
) : FlowUseCase<Unit, Any>() {

    override fun executeFlow(
        user: AuthUser,
        parameters: Unit,
    ) = combine(
        homeRepository.getHomeData(),
        recentRepository.getData(
            limit = 10,
            offset = 0,
            userIdNo = user.idNo
        )
            .catch { emitEmptyRecentTitlesOnError(this, it) }
    ) { homeData, recentWebtoonData ->
        val homeDateResultData =
            if (homeData.list.isNotEmpty()) {
                HomeDataResultState.HomeData(homeModel = homeData, recentWebtoonData = recentWebtoonData)
            } else {
                // An empty section list is reported as an error state even when the recent list has
                // items.
                HomeDataResultState.Error()
            }
        return@combine homeDateResultData
    }
}
