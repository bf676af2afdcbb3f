/*
 * Builds the click event parameters from a genre item, with the genre id converted to its string
 * form.
 */
package com.gardarix.yonder.feature.home.adapter

import app.home.uistate.HomeGenreUiState as GenreItem

internal class GenreParamsLambda(private val item: GenreItem) : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> = mapOf(
        "genre_title" to item.genreName,
        "genre_id" to item.genreId.toString(),
    )
}
