/*
 * Carries a serializable user profile in which every field but idNo may be null.
 */
package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileEntity(
    val idNo: String,
    val loginMethod: String?,
    val snsUserId: String?,
    val snsNickname: String?,
    val nickname: String?,
    val email: String?
)
