/*
 * Holds only an email address, serializable with kotlinx.serialization for a password reset.
 */
package com.gardarix.yonder.data.repository.auth

import kotlinx.serialization.Serializable

@Serializable
data class ResetEmailPasswordBody(
    val emailAddress: String,
)
