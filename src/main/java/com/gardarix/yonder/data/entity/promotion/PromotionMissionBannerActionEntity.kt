/*
 * Models a promotion mission banner's action as a sealed hierarchy, with kotlinx.serialization
 * picking the subclass from the JSON "type" field.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class PromotionMissionBannerActionEntity {
    @Serializable
    @SerialName("join")
    object JoinActionEntity : PromotionMissionBannerActionEntity()

    @Serializable
    @SerialName("scheme")
    data class SchemeActionEntity(
        val url: String,
    ) : PromotionMissionBannerActionEntity()

    @Serializable
    object UnknownActionEntity : PromotionMissionBannerActionEntity()
}
