/*
 * Models an authenticated session as a sealed hierarchy: every user has an id, idNo, token and
 * expireTime, and registered users add a nullable nickname and terms-agreement timestamp. Email
 * and SNS users differ only in the SNS provider fields.
 */
package auth.model

import com.gardarix.yonder.domain.model.auth.OAuthProvider

sealed interface AuthUser {

    val id: String
    val idNo: String
    val token: String
    val expireTime: Long

    /**
     * RegisteredUser is not sealed itself, so a when over its email and SNS variants needs an else
     * branch.
     */
    interface RegisteredUser: AuthUser {

        val nickname: String?

        val termsAgreedAt: Long?

        data class EmailUser(
            override val id: String,
            override val idNo: String,
            override val token: String,
            override val expireTime: Long,
            override val nickname: String?,
            override val termsAgreedAt: Long?,
        ): RegisteredUser

        /**
         * Keeps the provider's nickname separate from the app nickname.
         */
        data class SnsUser(
            override val id: String,
            override val idNo: String,
            override val token: String,
            override val expireTime: Long,
            val snsCd: OAuthProvider,
            val snsId: String?,
            override val nickname: String?,
            val snsNickname: String?,
            override val termsAgreedAt: Long?,
        ): RegisteredUser
    }

    data class GuestUser(
        override val id: String,
        override val idNo: String,
        override val token: String,
        override val expireTime: Long,
    ): AuthUser
}
