/*
 * Holds an email address and password, serializable with kotlinx.serialization as a login body.
 */
package com.gardarix.yonder.data.repository.auth

import kotlinx.serialization.Serializable

@Serializable
data class EmailLoginBody(
    val emailAddress: String,
    val password: String,
)
