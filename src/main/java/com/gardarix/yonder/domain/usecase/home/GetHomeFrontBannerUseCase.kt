package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import domain.HomeRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import preferences.DataSource

/**
 * 홈 프런트 배너 사용사례
 *
 * @property homeRepository 홈 저장소
 * @property dataSource 데이터 원천
 */
class GetHomeFrontBannerUseCase(
    private val homeRepository: HomeRepository,
    private val dataSource: DataSource
) : FlowUseCase<Unit, Any>() {

    override fun executeFlow(
        user: AuthUser,
        parameters: Unit,
    ): Flow<Any> {
        // Set by the zip transform, read once the flow completes
        var savedCloseBannerList = mutableListOf<Long>()

        // zip pairs emissions one-to-one, so it stops when either source completes; extra
        // emissions from the longer source are dropped.
        return homeRepository.getFrontBannerData()
            .zip(dataSource.getBannerCloseCountListFlow(user.idNo)) { frontBannerList, bannerCloseCountList ->
                // The banner closed least often is shown; the counts of banners no longer listed
                // are collected for removal.
                val closeCounts = bannerCloseCountList.orEmpty().associate { it.first() to it.last().toInt() }
                listOfNotNull(selectLeastShownBanner(frontBannerList, closeCounts, savedCloseBannerList))
            }.onCompletion {
                // Runs on normal completion, error or cancellation alike, removing the counts of
                // banners no longer listed.
                savedCloseBannerList.forEach { bannerIdNo ->
                    dataSource.removeBannerCloseCount(userId = user.idNo, bannerId = bannerIdNo)
                }
            }
    }
}
