/*
 * Serializable error payload with a numeric code and an optional message.
 */
package com.gardarix.yonder.data.datasource.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val code: Int,
    val message: String?
){
    /**
     * Message-only constructor for errors that carry no code; code defaults to 0.
     */
    constructor(message: String?) : this(
        code = 0,
        message = message
    )
}
