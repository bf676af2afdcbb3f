/*
 * Serializable record pairing a recent search word with a Long timestamp.
 */
package com.gardarix.yonder.data.entity.search.word

import kotlinx.serialization.Serializable

@Serializable
data class SearchWordEntity(
    @JvmField val recentSearchWord: String,
    @JvmField val timestamp: Long,
)
