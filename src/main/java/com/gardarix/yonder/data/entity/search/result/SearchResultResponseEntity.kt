package com.gardarix.yonder.data.entity.search.result

import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import kotlinx.serialization.Serializable

/** One page of a title search, with the keyword the server searched for. */
@Serializable
data class SearchResultResponseEntity(
    val keyword: String,
    val paging: PagingEntity<TitleEntity>,
)
