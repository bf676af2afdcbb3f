/*
 * Serializable page of items, with its offset, limit and the overall total count.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

/**
 * When hasMore is absent, it is derived: offset 20 plus 10 items against a total of 50 gives true.
 */
@Serializable
data class PagingEntity<T>(
	val total: Long = 0,
	val offset: Int = 0,
	val limit: Int = 0,
	val data: List<T> = listOf(),
	val hasMore: Boolean = (data.size + offset) < total,
)
