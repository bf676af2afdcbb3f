/*
 * A serializable entry that pairs a title id with its isPush flag.
 */
package com.gardarix.yonder.data.repository.library.subscribed

import kotlinx.serialization.Serializable

@Serializable
data class TitleSubscribedRequest(
    val titleId: Long,
    val isPush: Boolean
)
