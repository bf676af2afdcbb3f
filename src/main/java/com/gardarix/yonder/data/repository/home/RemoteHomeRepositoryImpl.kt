package com.gardarix.yonder.data.repository.home

import app.contract.SuspendFlagProvider
import app.home.model.FrontBannerData
import app.home.model.HomeData
import domain.HomeRepository
import kotlinx.coroutines.flow.flow
import network.api.DisplayApiService

class RemoteHomeRepositoryImpl(
    private val api: DisplayApiService,
    private val firstRunningRepository: SuspendFlagProvider,
) : HomeRepository {

    /**
     * isFirstRunning is cached, so this flow and getHomeData always agree on the size for the
     * whole process.
     */
    override fun getFrontBannerData() = flow<List<FrontBannerData>> {
        val frontBannerDataResponse = api.getFrontBanners(firstRunningRepository.awaitFlag())

        if (frontBannerDataResponse.isSuccessful.not()) {
            throw Throwable(frontBannerDataResponse.message())
        }

        // A successful response with a null body completes the flow with no banners.
        frontBannerDataResponse.body()
            ?.let { frontBannerDto ->
                emit(frontBannerDto.map { FrontBannerData(it.bannerId, it.bannerImageUrl, it.landingSchemeUrl) })
            }
    }

    override fun getHomeData() = flow<HomeData> {
        //fetch home data
        val homeDataResponse = api.getHome(firstRunningRepository.awaitFlag())

        if (homeDataResponse.isSuccessful.not()) {
            throw Throwable(homeDataResponse.message())
        }

        // A null body throws inside the flow, so the collector must handle the exception.
        val home = homeDataResponse.body()
            ?: throw RuntimeException("homeData is null")

        emit(HomeData(home.components.mapNotNull { it.toHomeSection() }))
    }
}
