package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.LoggedEvent.EventScope
import ke.GenreItem
import sh.Callback1

internal class GenreEventBlockLambda(private val item: GenreItem) : Callback1<EventScope, Unit> {
    override fun invoke(event: EventScope) {
        // Name and params are given as callbacks, and the params callback holds only the clicked
        // item.
        event.name(GenreClickNameLambda)
        event.params(GenreParamsLambda(item))
    }
}
