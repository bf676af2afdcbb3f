package com.gardarix.yonder.domain.model.genre

/**
 * A sub-genre of a main genre; count is the number of titles in it.
 */
data class SubGenre(
    val id: Long,
    val name: String,
    val count: Int = 0,
)
