package com.gardarix.yonder.data.entity.library.subscribed

import kotlinx.serialization.Serializable

/** The server's answer to a subscription change: the ids of the titles it changed. */
@Serializable
data class SubscribedResultEntity(
    val titleIds: List<Long> = emptyList(),
)
