/*
 * Serializable pairing of a userIdNo with a list of sub-genre IDs.
 */
package com.gardarix.yonder.data.entity.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class UserOnBoardingDataEntity(
    val userIdNo: String,
    val subGenreIds: List<Long> = emptyList(),
)
