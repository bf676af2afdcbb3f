/*
 * Serializable request body carrying the chosen sub-genre ids during onboarding.
 */
package com.gardarix.yonder.data.repository.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingPreferredGenreBody(
    val subGenreIds: List<Long>,
)
