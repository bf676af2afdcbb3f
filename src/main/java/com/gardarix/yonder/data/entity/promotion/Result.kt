/*
 * Serializable item count and expiry value, each falling back to zero when absent from input.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val itemCount: Int = 0,
    val expireAt: Long = 0L,
)
