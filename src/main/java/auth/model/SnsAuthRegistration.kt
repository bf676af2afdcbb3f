/*
 * Input to registerSnsUser: the SNS provider and its credentials, of which only the access token
 * is non-null.
 */
package auth.model

import com.gardarix.yonder.domain.model.auth.OAuthProvider

data class SnsAuthRegistration(
    val snsType: OAuthProvider,
    val snsClientId: String?,
    val snsAccessToken: String,
    val snsAccessTokenSecret: String?,
    val snsUserId: String?,
)
