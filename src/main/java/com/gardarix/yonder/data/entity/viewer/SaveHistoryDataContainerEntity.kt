/*
 * Serializable wrapper that nests viewing-history records under one viewingList field.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class SaveHistoryDataContainerEntity(
    val viewingList: List<SaveHistoryDataEntity>,
)
