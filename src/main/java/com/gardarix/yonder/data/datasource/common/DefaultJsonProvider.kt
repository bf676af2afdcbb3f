/*
 * Builds one shared Json configuration that tolerates extra keys, missing or null fields, and
 * unregistered type names for three polymorphic entity bases.
 */
package com.gardarix.yonder.data.datasource.common

import com.gardarix.yonder.data.entity.home.HomeTitleSectionEntity
import com.gardarix.yonder.data.entity.promotion.PromotionComponentEntity
import com.gardarix.yonder.data.entity.promotion.PromotionMissionBannerActionEntity
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

/**
 * Shared [Json] instance whose polymorphic entities fall back to their "unknown" subtypes.
 */
@OptIn(InternalSerializationApi::class)
object DefaultJsonProvider {

    val json: Json = Json {
        // Nulls are left out when encoding, and absent nullable fields decode as null.
        explicitNulls = false
        // A null or unknown enum value for a property that has a default yields that default.
        coerceInputValues = true
        ignoreUnknownKeys = true
        prettyPrint = false

        // Each defaultDeserializer runs when the type discriminator names no registered subclass,
        // so that item decodes as its unknown entity instead of throwing.
        serializersModule = SerializersModule {
            polymorphic(HomeTitleSectionEntity::class) {
                defaultDeserializer {
                    HomeTitleSectionEntity.UnknownSectionEntity::class.serializer()
                }
            }
            polymorphic(PromotionComponentEntity::class) {
                defaultDeserializer {
                    PromotionComponentEntity.UnknownPromotionComponentEntity.serializer()
                }
            }
            polymorphic(PromotionMissionBannerActionEntity::class) {
                defaultDeserializer {
                    PromotionMissionBannerActionEntity.UnknownActionEntity::class.serializer()
                }
            }
        }
    }
}
