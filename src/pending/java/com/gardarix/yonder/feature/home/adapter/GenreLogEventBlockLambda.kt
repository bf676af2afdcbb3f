/*
 * Configures a logger builder for one genre click, taking the event contents from
 * `GenreEventBlockLambda` and the destinations from `GenreEventsLambda`.
 */
package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import app.home.uistate.HomeGenreUiState as GenreItem

internal class GenreLogEventBlockLambda(private val item: GenreItem) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        builder.eventInit = GenreEventBlockLambda(item)
        builder.addReceivers(GenreEventsLambda)
    }
}
