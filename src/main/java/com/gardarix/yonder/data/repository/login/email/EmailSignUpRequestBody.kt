/*
 * Serializable request body carrying email address, password and nickname for email sign-up.
 */
package com.gardarix.yonder.data.repository.login.email

import kotlinx.serialization.Serializable

@Serializable
data class EmailSignUpRequestBody(
    val emailAddress: String,
    val password: String,
    val nickname: String,
)
