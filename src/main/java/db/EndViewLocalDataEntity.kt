package db

import com.gardarix.yonder.data.entity.common.ServiceStateEntity
import com.gardarix.yonder.data.entity.viewer.EndViewEpisodeDataEntity

/**
 * One row of ViewerEndViewLocalDataEntity: what the viewer's end page shows for an episode.
 */
data class EndViewLocalDataEntity(
    @JvmField val episodeId: Long,
    @JvmField val incrementalEpisodeName: String?,
    @JvmField val episodeName: String?,
    @JvmField val titleId: Long,
    @JvmField val titleName: String?,
    @JvmField val thumbnail: String?,
    @JvmField val previousEpisode: EndViewEpisodeDataEntity?,
    @JvmField val nextEpisode: EndViewEpisodeDataEntity?,
    @JvmField val serviceState: ServiceStateEntity?,
)
