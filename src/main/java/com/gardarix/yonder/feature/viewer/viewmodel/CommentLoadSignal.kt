package com.gardarix.yonder.feature.viewer.viewmodel

import viewer.TitleEpisodeId

/**
 * 댓글 로드 신호가 오면 대상 값을 그대로 전달한다.
 */
internal suspend fun commentLoadSignal(target: TitleEpisodeId, unit: Unit): TitleEpisodeId {
    // The Unit signal is only a trigger; the result is always the given target, so each signal
    // re-emits the same target.
    return target
}
