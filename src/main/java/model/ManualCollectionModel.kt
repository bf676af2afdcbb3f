/*
 * Immutable models of a manual collection: the page holds one banner and a list of topics, and
 * each topic holds its own list of titles.
 */
package model

import app.model.Thumbnail
import app.model.Title

/**
 * A manual collection page: its banner and its topics, each with the titles picked for it, in the
 * order the server lists them.
 */
data class ManualCollectionModel(
    val id: Long,
    val banner: ManualCollectionBannerModel,
    val topics: List<ManualCollectionTopicModel>,
)

data class ManualCollectionBannerModel(
    val id: Long,
    val title: String,
    val thumbnail: Thumbnail,
)

data class ManualCollectionTopicModel(
    val id: Long,
    val topic: String,
    val titles: List<Title>,
)
