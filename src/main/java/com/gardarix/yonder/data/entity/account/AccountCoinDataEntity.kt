/*
 * Serializable immutable record of three Long coin counts; their relationship is not enforced.
 */
package com.gardarix.yonder.data.entity.account

import kotlinx.serialization.Serializable

@Serializable
data class AccountCoinDataEntity(
    val totalCount: Long,
    val costCount: Long,
    val freeCount: Long,
)
