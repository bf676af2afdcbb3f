package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

/**
 * 홈 배너 데이터 Entity
 *
 * @property bannerId 배너 ID
 * @property bannerImageUrl 배너 이미지 URL (null 가능)
 * @property landingSchemeUrl 랜딩 스키마 URL
 */
@Serializable
data class BigBannerDataEntity(
    val bannerId: Long,
    val bannerImageUrl: String?,
    val landingSchemeUrl: String,
)
