package com.gardarix.yonder.data.repository.home

import app.contract.SuspendFlagProvider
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
    override fun getFrontBannerData() = flow {
        emit(RequestStatus.Loading)

        val frontBannerDataResponse = api.frontinfo(
            frontInfo = HomeProposalApiRequest(
                states = listOf(),
                size = (firstRunningRepository.awaitFlag()).let { firstRunning  ->
                    if (firstRunning) InitialFirstAndSaveItemSize else InitialItemSize
                }
            )
        )

        if (frontBannerDataResponse.isSuccessful.not()) {
            emit(RequestStatus.Error(error = Throwable(frontBannerDataResponse.message)))
            return@flow
        }

        // A successful response with a null body completes the flow after Loading, with no Success
        // or Error.
        frontBannerDataResponse.body()
            ?.let { frontBannerDto ->
                emit(
                    RequestStatus.Success(
                        haveContent = frontBannerDto.frontpage?.isNotEmpty() ?: false
                    )
                )
            }
    }

    override fun getHomeData() = flow {
        emit(RequestStatus.Loading)

        val homeProposalApiRequest = HomeProposalApiRequest(
            states = listOf(),
            size = (firstRunningRepository.awaitFlag()).let { firstRunning  ->
                if (firstRunning) InitialFirstAndSaveItemSize else InitialItemSize
            }
        )

        //fetch frontinfo data
        val frontBannerDataResponse = api.frontinfo(
            frontInfo = homeProposalApiRequest
        )

        if (frontBannerDataResponse.isSuccessful.not()) {
            emit(RequestStatus.Error(error = Throwable(frontBannerDataResponse.message)))
            return@flow
        }

        // A null body throws inside the flow instead of emitting Error, so the collector must
        // handle the exception.
        val home = frontBannerDataResponse.body()
            ?: throw RuntimeException("frontBannerData is null")

        //fetch proposal data
        val proposalDataResponse = api.proposal(
            proposalInfo = homeProposalApiRequest.copy(
                size = home.nextTitleSize ?: -1
            )
        )

        if (proposalDataResponse.isSuccessful.not()) {
            emit(RequestStatus.Error(error = Throwable(proposalDataResponse.message)))
            return@flow
        }

        frontBannerDataResponse.body()
            ?.let { homeDto ->
                emit(
                    RequestStatus.Success(
                        haveContent = homeDto.isFilterInfo
                    )
                )
            }
    }

    companion object {
        val InitialItemSize = Platform.INITIAL_ITEM_SIZE
        /**
         * Requested instead of InitialItemSize on the first run.
         */
        val InitialFirstAndSaveItemSize = 6
    }
}
