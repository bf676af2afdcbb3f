/*
 * Serializable result carrying one average score as a Float.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class PutStartScoreResultEntity(
    val averageScore: Float,
)
