/*
 * A serializable tree of a collection. The ids, the banner and its title are required, while
 * missing topics, titles or banner thumbnails decode to empty values.
 */
package com.gardarix.yonder.data.entity.torretia

import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import kotlinx.serialization.Serializable

/** A hand-made title collection: its banner and its topics, each with its titles. */
@Serializable
data class TorreTiaEntity(
    val id: Long,
    val banner: TorreTiaBannerEntity,
    val topics: List<TorreTiaTopicEntity> = emptyList(),
)

/**
 * A missing thumbnail becomes a default ThumbnailEntity.
 */
@Serializable
data class TorreTiaBannerEntity(
    val id: Long,
    val title: String,
    val thumbnail: ThumbnailEntity = ThumbnailEntity(),
)

@Serializable
data class TorreTiaTopicEntity(
    val id: Long,
    val topic: String,
    val titles: List<TitleEntity> = emptyList(),
)
