/*
 * Builds the ranking-view analytics event: it sets the event name and genre parameters on the
 * logger builder and registers no receivers.
 */
package com.gardarix.yonder.feature.explore

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import genre.Genre2 as Genre

internal class RankingScreenViewEvent(
    private val genre: Genre?,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        builder.eventInit = {
            setName {
                "explore_ranking_genre"
            }

            setParams {
                // A null genre is logged as id 0 and title "All", so the unfiltered ranking sends
                // genre_id "0".
                val genreId = genre?.id ?: 0L
                val genreTitle = genre?.name ?: "All"
                val map = mapOf("genre_id" to genreId.toString(), "genre_title" to genreTitle)
                map
            }
        }

        builder.addReceivers { emptyList() }
    }
}
