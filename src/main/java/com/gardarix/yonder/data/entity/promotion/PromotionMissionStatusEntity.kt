/*
 * Describes a promotion mission status for kotlinx.serialization: a required header, with styled
 * content and a landing scheme URL that may each be null.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionMissionStatusEntity(
    val header: String,
    val content: FontColorReplaceDataEntity?,
    val landingSchemeUrl: String?
)
