/*
 * Pulls the title id and the preceding episode out of end-view data as one pair.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import viewer.EndViewData
import viewer.EndViewEpisodeData

/**
 * [EndViewData]에서 이전 에피 정보를 뽑아낸다.
 */
internal object PrevEpisodesMapper : (EndViewData) -> Pair<Long?, EndViewEpisodeData?> {
    /**
     * Either half may be null.
     */
    override fun invoke(it: EndViewData): Pair<Long?, EndViewEpisodeData?> = it.run { titleId to previousEpisode }
}
