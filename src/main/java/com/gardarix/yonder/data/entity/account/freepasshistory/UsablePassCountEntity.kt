/*
 * Serializable wrapper that carries only a single usable count.
 */
package com.gardarix.yonder.data.entity.account.freepasshistory

import kotlinx.serialization.Serializable

@Serializable
data class UsablePassCountEntity(
    val usableCount: Int
)
