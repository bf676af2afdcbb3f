/*
 * Wraps a recommended title that may decode as null.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedTitleInfoEntity(
    val recommendedTitle: RecommendedTitleEntity?,
)
