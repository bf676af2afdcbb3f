/*
 * Sets up an event logger for one episode click: EpisodeClickBuilderAction fills the event from
 * the fragment and item, and EpisodeClickReceivers lists its destinations.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

class EpisodeClickLogger(private val fragment: TitleDetailEpisodeListFragment, private val item: EpisodeUiState) : Function1<EventLoggerBuilder, Unit> {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = EpisodeClickBuilderAction(this.fragment, this.item)
        logEvent.addReceivers(EpisodeClickReceivers)
    }
}
