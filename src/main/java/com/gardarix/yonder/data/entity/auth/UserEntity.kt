/*
 * Serializable records for guest, email and SNS accounts, all exposing idNo and token through the
 * sealed UserEntity so callers can read credentials without knowing the kind.
 */
package com.gardarix.yonder.data.entity.auth

import kotlinx.serialization.Serializable

sealed interface UserEntity {
    val idNo: String
    val token: String

    @Serializable
    data class GuestUserEntity(
        val id: String,
        override val idNo: String,
        override val token: String,
        val expireTime: Long = 0,
    ) : UserEntity

    /**
     * Only groups names: neither nested class implements this interface, so a when over UserEntity
     * must list GuestUserEntity, EmailUserEntity and SnsUserEntity directly.
     */
    interface SignUpUserEntity {
        @Serializable
        data class EmailUserEntity(
            val id: String,
            override val idNo: String,
            override val token: String,
            val expireTime: Long = 0,
            val nickname: String?,
            val termsAgreedAt: Long?,
        ) : UserEntity

        @Serializable
        data class SnsUserEntity(
            val id: String,
            override val idNo: String,
            override val token: String,
            val expireTime: Long = 0,
            val snsCd: String,
            val snsId: String? = null,
            val nickname: String?,
            val snsNickname: String?,
            val termsAgreedAt: Long?,
        ) : UserEntity
    }
}
