/*
 * Serializable request body whose only field is a list of title IDs.
 */
package com.gardarix.yonder.data.repository.library.purchased

import kotlinx.serialization.Serializable

@Serializable
data class PurchasedRequestBody(
    val titleIdList: List<Long>
)
