/*
 * Generic serializable envelope that pairs status fields with a payload of type T.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

/**
 * Only result has a default value, null, which is used when the input omits it.
 */
@Serializable
data class CommentBaseResultEntity<T>(
    val success: Boolean,
    val code: String,
    val message: String?,
    val date: String,
    val lang: String?,
    val country: String?,
    val result: T? = null
)
