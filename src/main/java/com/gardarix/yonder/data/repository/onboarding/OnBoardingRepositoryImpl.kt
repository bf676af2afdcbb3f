/*
 * Backs onboarding with the remote genre and user-data APIs. It fetches the genre list, saves a
 * user's chosen sub-genre ids and reads the saved choice back. Each remote response is unwrapped
 * or turned into a flow, then rebuilt as a domain object. When reading, one API error code is
 * turned into its own exception.
 */
package com.gardarix.yonder.data.repository.onboarding

import network.api.DisplayApiService
import network.api.UserDataApi
import com.gardarix.yonder.data.datasource.common.remote.flowResponse
import com.gardarix.yonder.data.datasource.common.remote.mapApiError
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import data.genre.mapper.MainGenreMapper
import com.gardarix.yonder.data.mapper.onboarding.UserOnBoardingDataMapper
import com.gardarix.yonder.domain.exception.common.UnknownServiceError
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.userdata.NotExistPreferredGenreException
import com.gardarix.yonder.domain.model.genre.Genre
import onboarding.UserOnBoardingData
import com.gardarix.yonder.domain.repository.onboarding.OnBoardingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class OnBoardingRepositoryImpl(
    private val genreDataSource: DisplayApiService,
    private val userDataSource: UserDataApi,
    private val mainGenreMapper: MainGenreMapper,
    private val userOnBoardingDataMapper: UserOnBoardingDataMapper,
) : OnBoardingRepository {
    /**
     * The flow is cold, so the genre request runs again on each collection and emits one mapped
     * list.
     */
    override fun getOnBoardingGenreGroup(): Flow<List<Genre>> = flow {
        val mainGenres = genreDataSource.getGenres().unwrapResponse()
        emit(mainGenres.map(mainGenreMapper::map))
    }

    override suspend fun submitOnBoardingGenres(preferredGenres: List<Long>): UserOnBoardingData {
        // The ids are sent unchanged as subGenreIds in a single request body. The response's user
        // id and ids are copied into the returned domain model.
        val boardingData = (
            userDataSource.saveOnBoardingGenres(
                OnBoardingPreferredGenreBody(
                    subGenreIds = preferredGenres
                )
            )
        ).unwrapResponse()
        return with(userOnBoardingDataMapper) {
            UserOnBoardingData(
                userIdNo = boardingData.userIdNo,
                subGenreIds = boardingData.subGenreIds,
            )
        }
    }

    /**
     * Errors are reclassified before the map step, so collectors get domain exceptions instead of
     * raw API errors.
     */
    override fun getUserOnBoardingData(): Flow<UserOnBoardingData> =
        flowResponse { userDataSource.getOnBoardingData() }
            .mapApiError {
                // Throwables that are not ApiError are passed on unchanged.
                val apiError = this as? ApiError ?: return@mapApiError this
                // A missing preferred-genre record gets its own error; anything else is unknown.
                when (apiError.errorCode) {
                    NO_SUCH_USER_DATA -> NotExistPreferredGenreException(apiError.errorCode, apiError.errorMessage)
                    else -> UnknownServiceError(apiError.errorMessage)
                }
            }
            .map { boardingData ->
                with(userOnBoardingDataMapper) {
                    UserOnBoardingData(
                        userIdNo = boardingData.userIdNo,
                        subGenreIds = boardingData.subGenreIds,
                    )
                }
            }

    companion object {
        /**
         * This is the only API error code that becomes NotExistPreferredGenreException in
         * getUserOnBoardingData.
         */
        private const val NO_SUCH_USER_DATA = 5001
    }
}
