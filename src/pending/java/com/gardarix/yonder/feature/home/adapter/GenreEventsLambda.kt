package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.EventLog
import sh.Callback0
import wd.ComponentEventLists

internal object GenreEventsLambda : Callback0<List<EventLog>> {
    /**
     * Returns the shared genre list as it is, so every click goes to the same logs.
     */
    override fun invoke(): List<EventLog> = ComponentEventLists.genreEvents
}
