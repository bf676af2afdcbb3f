package com.gardarix.yonder.data.entity.explore

import kotlinx.serialization.Serializable

/**
 * 장르 데이터
 *
 * @property name 메인 장르명
 * @property mainGenreOrder 메인 장르 순서 정보, 미제공 값인 경우 0으로 전달
 * @property thumbnailUrl 메인 장르 썸네일 이미지 주소
 * @property subGenres 서브 장르 정보, 미제공 값인 경우 빈값으로 전달
 */
@Serializable
data class MainGenreEntity(
    val id: Long,
    val name: String,
    val mainGenreOrder: Int = 0,
    val thumbnailUrl: String?,
    val subGenres: List<SubGenreEntity> = listOf(),
)
