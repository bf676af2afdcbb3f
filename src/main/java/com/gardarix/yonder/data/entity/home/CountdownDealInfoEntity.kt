package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

/**
 * 카운트다운 타이머를 포함한 이벤트 타이틀의 정보
 *
 * @property freeEpisodeCount 무료 준비된 에피소드 수
 * @property leftDays 카운트다운 타이머로 보여주는 이벤트 타이틀의 공개 시작일 기준 남은 일 수
 */
@Serializable
data class CountdownDealInfoEntity(
    val freeEpisodeCount: Int,
    val leftDays: Int,
)
