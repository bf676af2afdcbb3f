/*
 * Fills an episode-click analytics event: it always sets the name, and adds params only when the
 * fragment's latest title state carries title info.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

class EpisodeClickBuilderAction(
    private val fragment: TitleDetailEpisodeListFragment,
    private val item: EpisodeUiState
) : Function1<EventData.Builder, Unit> {
    override fun invoke(event: EventData.Builder) {
        event.setName(EpisodeClickEventName)
        // The state is read when the builder runs; if it or its title info is null, the event
        // keeps only its name.
        val currentTitleDetailUiState = fragment.latestTitleDetailUiState.value as TitleDetailInfoUiState?
        if (currentTitleDetailUiState != null) {
            val valTitleDetailInfo = currentTitleDetailUiState.titleDetailInfo
            if (valTitleDetailInfo != null) {
                event.setParams(EpisodeClickParams(valTitleDetailInfo, this.item))
            }
        }
    }
}
