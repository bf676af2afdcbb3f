/*
 * Carries a serializable notice's title and description, both required.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class NoticeEntity(
    val title: String,
    val description: String,
)
