/*
 * Serializable holder for a single non-null token string.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class InkaTokenEntity(
    val token: String,
)
