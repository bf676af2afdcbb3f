package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import ke.GenreItem
import sh.Callback1

internal class GenreLogEventBlockLambda(private val item: GenreItem) : Callback1<EventLoggerBuilder, Unit> {
    override fun invoke(builder: EventLoggerBuilder) {
        // Each builder gets a new event block for its item, while the list of logs stays shared.
        builder.event = GenreEventBlockLambda(item)
        builder.events = GenreEventsLambda
    }
}
