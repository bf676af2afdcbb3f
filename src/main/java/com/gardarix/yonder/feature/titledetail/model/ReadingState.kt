/*
 * Models which reading situation applies to a title, each variant exposing an id taken from its
 * payload.
 */
package com.gardarix.yonder.feature.titledetail.model

import app.home.recent.HomeRecentTitleData
import app.titledetail.NextEpisode

sealed interface ReadingState {
    val titleId: Long

    object NoReading : ReadingState {
        /**
         * NoReading has no payload, so it reports a fixed -1.
         */
        override val titleId: Long = -1
    }

    data class NextEpisodeReading(
        val nextEpisode: NextEpisode,
    ) : ReadingState {
        override val titleId = nextEpisode.episodeId
    }

    data class ContinueReading(
        val lastReadTitle: HomeRecentTitleData,
    ) : ReadingState {
        override val titleId = lastReadTitle.titleId
    }

    data class FirstReading(
        val nextEpisode: NextEpisode,
    ) : ReadingState {
        override val titleId = nextEpisode.episodeId
    }
}
