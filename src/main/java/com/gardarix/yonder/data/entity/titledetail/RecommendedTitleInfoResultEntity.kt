/*
 * Serializable record pairing a title ID with two unparsed strings, decision and decidedAt.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedTitleInfoResultEntity(
    val titleId: Long,
    val decision: String,
    val decidedAt: String,
)
