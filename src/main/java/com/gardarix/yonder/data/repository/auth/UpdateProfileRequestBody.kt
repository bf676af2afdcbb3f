package com.gardarix.yonder.data.repository.auth

import kotlinx.serialization.Serializable

/**
 * 사용자 프로필을 수정 요청 바디에 사용되는 데이터 객체
 * @param nickname 변경할 닉네임
 */

@Serializable
data class UpdateProfileRequestBody(
    val nickname: String,
)
