/*
 * Serializable holder of one nullable count, which has no default value.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerPromotionEntity(
    val pelsaTroCount: Int?,
)
