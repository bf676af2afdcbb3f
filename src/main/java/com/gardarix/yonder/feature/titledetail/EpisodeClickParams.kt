/*
 * Builds the parameter map for an episode click from the shared title detail params plus the
 * episode id.
 */
package com.gardarix.yonder.feature.titledetail

import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.feature.common.analytics.titleDetailParams
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

class EpisodeClickParams(
    private val titleDetailInfo: TitleDetailInfo,
    private val item: EpisodeUiState
) : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> {
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap.putAll(titleDetailParams(this.titleDetailInfo))
        // Put after the title params, so it replaces any same-named key they contain; the id is
        // stored as a string.
        paramsMap["episode_id"] = this.item.episodeId.toString()
        return paramsMap
    }
}
