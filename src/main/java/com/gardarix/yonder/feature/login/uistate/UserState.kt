/*
 * Holds the user data that the login UI keeps in parcelable form. Every user has an id, idNo,
 * token and expireTime. GuestUser has nothing more, while SignUpUser variants add a nickname and a
 * terms-agreement time, and SNS users also record their provider code, SNS id and SNS nickname.
 */
package com.gardarix.yonder.feature.login.uistate

import android.os.Parcelable
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import kotlinx.parcelize.Parcelize

sealed interface UserState : Parcelable {
    val id: String
    val idNo: String
    val token: String
    val expireTime: Long

    @Parcelize
    data class GuestUser(
        override val id: String,
        override val idNo: String,
        override val token: String,
        override val expireTime: Long
    ) : UserState

    sealed interface SignUpUser : UserState {
        /**
         * Both nickname and termsAgreedAt can be null, so callers must handle a sign-up user that
         * has neither value.
         */
        val nickname: String?
        val termsAgreedAt: Long?

        @Parcelize
        data class SnsUser(
            override val id: String,
            override val idNo: String,
            override val token: String,
            override val expireTime: Long,
            val snsCd: OAuthProvider,
            val snsId: String?,
            override val nickname: String?,
            val snsNickname: String?,
            override val termsAgreedAt: Long?
        ) : SignUpUser

        @Parcelize
        data class EmailUser(
            override val id: String,
            override val idNo: String,
            override val token: String,
            override val expireTime: Long,
            override val nickname: String?,
            override val termsAgreedAt: Long?
        ) : SignUpUser
    }
}
