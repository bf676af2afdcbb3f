/*
 * Serializable wrapper holding one required search query string.
 */
package com.cymenix.android.epubreader.internal.data.model.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeSearchParameterDTO(
    val query: String,
)
