package com.gardarix.yonder.feature.home.adapter

import ke.GenreItem
import sh.Callback0

internal class GenreParamsLambda(private val item: GenreItem) : Callback0<Map<String, Any>> {
    /**
     * The id is sent as a string, so every value in the parameter map is text.
     */
    override fun invoke(): Map<String, Any> = mapOf(
        "genre_title" to item.title,
        "genre_id" to item.id.toString(),
    )
}
