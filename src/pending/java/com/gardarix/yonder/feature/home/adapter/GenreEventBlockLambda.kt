/*
 * Configures an event builder for one clicked genre item, giving it the click event name and
 * parameters built from that item.
 */
package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.EventData.Builder as EventScope
import app.home.uistate.HomeGenreUiState as GenreItem

internal class GenreEventBlockLambda(private val item: GenreItem) : (EventScope) -> Unit {
    override fun invoke(event: EventScope) {
        event.setName(GenreClickNameLambda)
        event.setParams(GenreParamsLambda(item))
    }
}
