/*
 * Holds one nullable message, and @Serializable lets kotlinx.serialization encode and decode it.
 */
package com.gardarix.yonder.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DefaultResultEntity(
    val message: String?
)
