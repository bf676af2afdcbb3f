/*
 * Serializable request body whose only field is a list of title IDs.
 */
package com.gardarix.yonder.data.repository.library.recent

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRecentReadRequestBody(
    val titleIdList: List<Long>
)
