package com.gardarix.yonder.data.datasource.common.remote

import kotlinx.serialization.Serializable

/** The body the API server sends with an error status: a numeric error code and a message. */
@Serializable
data class ErrorBodyEntity(
    val code: Int,
    val message: String? = null,
)
