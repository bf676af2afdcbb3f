/*
 * Serializable holder for one access token string and nothing else.
 */
package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAccessToken(
    val accessToken: String
)
