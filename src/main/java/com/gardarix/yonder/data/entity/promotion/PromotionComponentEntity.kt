/*
 * Models promotion page components read from JSON, where the value of the "type" field chooses
 * which subclass is built and each subclass's payload sits under "data".
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * JsonClassDiscriminator makes kotlinx.serialization read and write the subclass name under "type"
 * instead of its default class discriminator key.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class PromotionComponentEntity {
    @Serializable
    @SerialName("BANNER")
    data class BannerEntity(
        val data: PromotionBannerEntity,
    ) : PromotionComponentEntity()

    @Serializable
    @SerialName("MISSION_META")
    data class MissionInfoEntity(
        val data: PromotionMissionEntity,
    ) : PromotionComponentEntity()

    @Serializable
    @SerialName("TITLE_COLLECTION")
    data class TitleCollectionEntity(
        val data: PromotionTitleCollectionEntity,
    ) : PromotionComponentEntity()

    @Serializable
    @SerialName("NOTICE")
    data class NoticeEntity(
        val data: PromotionNoticeEntity,
    ) : PromotionComponentEntity()

    @Serializable
    @SerialName("TERMS")
    data class TermsEntity(
        val data: PromotionTermEntity,
    ) : PromotionComponentEntity()

    /**
     * With no SerialName, this object's discriminator value is its fully qualified class name, and
     * it carries no payload.
     */
    @Serializable
    object UnknownPromotionComponentEntity : PromotionComponentEntity()
}
