/*
 * Hands an end-view episode result to the activity's collectEndViewEpisode and passes its return
 * value to contentSettingDelegate.updateState. The collector keeps no state of its own.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.domain.model.DataResult
import viewer.EndViewEpisodeData

class SettingsResultCollector(private val activity: NovelViewerActivity) {
    fun collect(result: DataResult<Pair<Long, EndViewEpisodeData>>) =
        with(activity) {
            contentSettingDelegate.updateState(collectEndViewEpisode(result))
        }
}
