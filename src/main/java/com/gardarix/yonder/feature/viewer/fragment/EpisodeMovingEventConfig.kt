/*
 * Configures an EventLoggerBuilder with one event, named by the caller and carrying title and
 * episode ids, and routes it to the ga4AndWstatReceivers group.
 */
package com.gardarix.yonder.feature.viewer.fragment

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import viewer.EndViewEpisodeData

internal class EpisodeMovingEventConfig(
    private val eventName: String,
    private val titleEpisode: Pair<Long, EndViewEpisodeData>,
    private val owner: ViewerNavigationBarFragment,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.event {
            setName { eventName }
            setParams {
                // The title id comes from the pair's first value, but the episode id is read from
                // the owning fragment rather than from the pair.
                val titleId = titleEpisode.first.toString()
                val episodeNo = owner.episodeNo.toString()

                mapOf(
                    "title_id" to titleId,
                    "episode_id" to episodeNo
                )
            }
        }

        builder.addReceivers {
            EventReceiverGroups.ga4AndWstatReceivers
        }

    }
}
