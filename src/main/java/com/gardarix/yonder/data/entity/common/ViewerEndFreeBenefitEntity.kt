/*
 * Serializable holder for two optional parts: gift box info and a free-benefit message for the
 * next episode.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so default Json decoding needs both keys, even when a value is
 * null.
 */
@Serializable
data class ViewerEndFreeBenefitEntity(
    val giftBox: GiftBoxInfoEntity?,
    val freeBenefitMessageForNextEpisode: FreeBenefitMessageForNextEpisodeEntity?,
)
