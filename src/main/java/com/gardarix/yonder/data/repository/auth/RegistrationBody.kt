/*
 * Holds an SNS client id and access token, plus a nullable SNS user id.
 */
package com.gardarix.yonder.data.repository.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationBody(
    val snsClientId: String,
    val snsAccessToken: String,
    val snsUserId: String?,
)
