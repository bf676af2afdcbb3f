/*
 * Enables continue-viewing mode only when the end-view result has data whose second element is not
 * null.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.domain.model.getDataOrNull

private fun viewmode.ContinueViewingModeBuilder.buildFromEndViewUiState(
    endEpisodeData: com.gardarix.yonder.domain.model.DataResult<Pair<Long, viewer.EndViewEpisodeData?>>,
) = this.apply {
    enabled = endEpisodeData.getDataOrNull()?.second != null
}
