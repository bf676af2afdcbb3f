package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.home.HomeRepository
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

                val filteredFrontBannerList =
                    frontBannerList.filter { bannerCloseCountItem ->
                        val bannerCloseCount =
                            bannerCloseCountList?.find { closeCountItem ->
                                closeCountItem.firstOrNull() == bannerCloseCountItem.bannerId
                            }?.lastOrNull() ?: 0L

                        // A null closeTime falls back to 3; otherwise it is scaled by ten, so
                        // closeTime 2 gives 20.
                        val closeTime = (bannerCloseCountItem.closeTime?.times(10)) ?: 3L

                        // Banners whose video has frames are always kept, skipping the count
                        // limits; the double-bang throws if youtubeInfo or totalFrames is null.
                        if (bannerCloseCountItem.youtubeInfo!!.totalFrames!! > 0L) {
                            true
                        } else {
                            val isNoLimitTime = bannerCloseCountItem.limitTime == 0
                            // A limitTime of 0 means no limit; otherwise the banner stays while
                            // its close count is below limitTime, e.g. limit 3 keeps counts 0 to
                            // 2.
                            val isWithinLimitTime = bannerCloseCountItem.limitTime!! > bannerCloseCount || isNoLimitTime
                            // Kept while closeHours plus the scaled closeTime exceeds the count:
                            // closeHours 5 and closeTime 2 keep counts up to 24.
                            val isExpired = bannerCloseCountItem.closeHours!! + closeTime > bannerCloseCount
                            isWithinLimitTime && isExpired
                        }
                    }

                // Holds only the latest emission's ids; onCompletion clears the stored counts for
                // exactly these.
                savedCloseBannerList = filteredFrontBannerList.map { banner -> banner.bannerId }.toMutableList()

                // Each index is the banner's position within the filtered list, not the full list.
                filteredFrontBannerList.forEach { banner ->
                    banner.currentBannerIndex = savedCloseBannerList.indexOf(banner.bannerId)
                }
                HomeFrontBannerList(
                    itemList = filteredFrontBannerList,
                    totalSwipeItemCount = frontBannerList.size,
                    unReadBannerIdNoList = savedCloseBannerList
                )
            }.onCompletion {
                // Runs on normal completion, error or cancellation alike, resetting close counts
                // for every banner shown last.
                savedCloseBannerList.forEach { bannerIdNo ->
                    dataSource.removeBannerCloseCount(userId = user.idNo, bannerId = bannerIdNo)
                }
            }
    }
}
