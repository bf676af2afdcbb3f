/*
 * Serializable pairing of a FreeBenefitTypeEntity with its styled FontColorReplaceDataEntity
 * message, neither nullable.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class FreeBenefitMessageForNextEpisodeEntity(
    val freeBenefitType: FreeBenefitTypeEntity,
    val message: FontColorReplaceDataEntity,
)
