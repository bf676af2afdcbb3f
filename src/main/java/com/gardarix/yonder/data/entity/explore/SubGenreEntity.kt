package com.gardarix.yonder.data.entity.explore

import kotlinx.serialization.Serializable

/**
 * 서브 장르 데이터
 *
 * @property id 서브 장르 id
 * @property name 서브 장르명
 * @property count 작품 수
 */
@Serializable
data class SubGenreEntity(
    val id: Long,
    val name: String,
    val count: Int,
)
