/*
 * Supplies the fixed event name logged when a home genre item is clicked.
 */
package com.gardarix.yonder.feature.home.adapter

internal object GenreClickNameLambda : () -> String {
    override fun invoke(): String = "home_component_genre_click"
}
