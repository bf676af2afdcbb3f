/*
 * Serializable single-field entity that carries one nickname string.
 */
package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

@Serializable
data class NicknameEntity(
    val nickname: String,
)
