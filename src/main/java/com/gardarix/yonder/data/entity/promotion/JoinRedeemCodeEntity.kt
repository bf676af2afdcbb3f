/*
 * Serializable item count and expiry value; when a field is absent, it decodes as zero.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class JoinRedeemCodeEntity(
    val itemCount: Int = 0,
    val expireAt: Long = 0L,
)
