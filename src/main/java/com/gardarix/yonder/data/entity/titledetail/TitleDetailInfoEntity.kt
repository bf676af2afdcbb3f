package com.gardarix.yonder.data.entity.titledetail

import com.gardarix.yonder.data.entity.common.EpisodeEntity
import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/** A title's detail page as the server sends it (GET v1/titles/{titleId}). */
@Serializable
data class TitleDetailInfoEntity(
    val titleId: Long,
    val contentType: String = "",
    val thumbnail: ThumbnailEntity = ThumbnailEntity(),
    val backgroundThumbnail: ThumbnailEntity = ThumbnailEntity(),
    val titleName: String,
    val gree: GenreEntity = GenreEntity(),
    val tags: List<TagEntity> = emptyList(),
    val episodeCount: Int = 0,
    val isCompleted: Boolean = false,
    val isCanvas: Boolean = false,
    val isEcommerce: Boolean = false,
    val score: Float = 0f,
    val views: Long = 0,
    val status: String = "",
    val description: String = "",
    val authors: String = "",
    val subGenre: List<GenreEntity> = emptyList(),
    val noticeList: List<NoticeEntity> = emptyList(),
    val rating: String? = null,
    val nextEpisode: NextEpisodeEntity? = null,
    val countdownDeal: CountdownDealEntity? = null,
    val closedEpisodes: List<EpisodeEntity> = emptyList(),
    val discountMessage: String? = null,
    val discountEpisodeId: Long? = null,
    // What the title detail screen shows besides: the user's subscription and the sharing and
    // mission data of the title.
    val isSubscribed: Boolean = false,
    val painterName: String? = null,
    val shareUrl: String? = null,
    val activeMissionPromotionKey: String? = null,
)
