/*
 * Serializable data for an episode's end view: the episode and its title, thumbnail, credits,
 * genres, star rating and the neighbouring previous and next episodes.
 */
package com.gardarix.yonder.data.entity.viewer

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ServiceStateEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Only episodeServiceState has a default, so it is the only key that can be missing from decoded
 * input, and it then becomes ServiceStateEntity.NONE.
 */
@Serializable
data class EndViewDataEntity(
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val episodeOrder: Int,
    val titleId: Long,
    val titleName: String,
    val thumbnail: ThumbnailEntity,
    val displayWriterName: String?,
    val displayPainterName: String?,
    val mainGenre: GenreEntity?,
    val subGenres: List<GenreEntity>,
    val starScore: Float,
    val isRatedStarScore: Boolean,
    val previousEpisode: EndViewEpisodeDataEntity?,
    val nextEpisode: EndViewEpisodeDataEntity?,
    val episodeServiceState: ServiceStateEntity = ServiceStateEntity.NONE,
    val activeMissionPromotionKey: String?,
)
