/*
 * Serializable generic wrapper holding one payload of type T under result.
 */
package com.gardarix.yonder.data

import kotlinx.serialization.Serializable

@Serializable
data class UnWrappingDataEntity<T>(
    val result: T,
)
