/*
 * Holds one episode's numbering, service state, price, unlock flags and user rights as a
 * serializable record.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

/**
 * serviceState alone has a default, NONE, which is used when decoding omits it.
 */
@Serializable
data class EpisodeEntity(
    val id: Long,
    val no: String,
    val name: String?,
    val serviceDate: Long,
    val isNew: Boolean,
    val serviceState: ServiceStateEntity = ServiceStateEntity.NONE,
    val price: Int,
    val isFree: Boolean,
    val drmFileUrl: String?,
    val isDailyUnlockLimited: Boolean,
    val right: EpisodeUserRightEntity?,
)
