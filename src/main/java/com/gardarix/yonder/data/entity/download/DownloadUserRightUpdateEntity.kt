/*
 * Carries the access-rights part of a user's episode download update, with no file, size or state
 * fields.
 */
package com.gardarix.yonder.data.entity.download

import kotlinx.serialization.Serializable

@Serializable
data class DownloadUserRightUpdateEntity(
    val userIdNo: String,
    val titleId: Long,
    val episodeId: Long,
    val authority: AuthorityEntity,
    val expirationTime: Long,
    val isFree: Boolean,
)
