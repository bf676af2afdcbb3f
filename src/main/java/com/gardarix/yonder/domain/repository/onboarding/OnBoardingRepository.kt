package com.gardarix.yonder.domain.repository.onboarding

import app.model.Genre
import kotlinx.coroutines.flow.Flow
import onboarding.UserOnBoardingData

interface OnBoardingRepository {
    fun getOnBoardingGenreGroup(): Flow<List<Genre>>
    suspend fun submitOnBoardingGenres(preferredGenres: List<Long>): UserOnBoardingData
    fun getUserOnBoardingData(): Flow<UserOnBoardingData>
}
