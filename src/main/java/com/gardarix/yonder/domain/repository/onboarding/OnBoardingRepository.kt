/*
 * Declares onboarding access: the genres offered, submitting chosen genre ids for the saved
 * onboarding data, and streaming that data.
 */
package com.gardarix.yonder.domain.repository.onboarding

import com.gardarix.yonder.domain.model.genre.Genre
import kotlinx.coroutines.flow.Flow
import onboarding.UserOnBoardingData

interface OnBoardingRepository {
    fun getOnBoardingGenreGroup(): Flow<List<Genre>>
    suspend fun submitOnBoardingGenres(preferredGenres: List<Long>): UserOnBoardingData
    fun getUserOnBoardingData(): Flow<UserOnBoardingData>
}
