/*
 * Serializable pair of an identifier string and a Long expiry time.
 */
package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenExtensionEntity(
    val idNo: String,
    val expireTime: Long,
)
