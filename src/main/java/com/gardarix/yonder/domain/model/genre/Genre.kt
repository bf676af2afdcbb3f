package com.gardarix.yonder.domain.model.genre

/**
 * A main genre with its sub-genres, in the order the server lists them.
 */
data class Genre(
    val id: Long,
    val name: String,
    val mainGenreOrder: Int = 0,
    val thumbnailUrl: String? = null,
    val subGenres: List<SubGenre> = emptyList(),
)
