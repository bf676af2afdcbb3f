/*
 * Serializable shapes of the coin shop's JSON. Fields with defaults may be missing from the
 * payload, and fields without one must be present.
 */
package com.gardarix.yonder.data.entity.account.eldelin

import kotlinx.serialization.Serializable

/** A notice line of the coin shop; linkTexts mark the parts of fullText that open a link. */
@Serializable
data class NoticeEntity(
    val fullText: String,
    val linkTexts: List<LinkTextEntity>? = null,
)

/**
 * One linked span: text is the part of NoticeEntity.fullText to mark, and link is where it leads.
 */
@Serializable
data class LinkTextEntity(
    val text: String,
    val link: String,
)

/** A coin product of the shop. */
@Serializable
data class CoinTierEntity(
    val coinName: String,
    val coinTicketId: String,
    val issueCount: Int,
    val bonusCount: Int = 0,
    val salePrice: Double,
    val currency: String,
    val thumbnailUrl: String? = null,
    val units: String,
    val bonusPhrase: String = "",
)

/** The highlighted product shown above the list. */
@Serializable
data class SpecialCoinTierEntity(
    val bannerUrl: String,
    val backgroundColor: String,
    val coin: CoinTierEntity,
)
