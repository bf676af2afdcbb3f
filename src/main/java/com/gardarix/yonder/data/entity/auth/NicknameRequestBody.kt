package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

/** 닉네임 요청 바디. */
@Serializable
data class NicknameRequestBody(
    val nickname: String,
)
