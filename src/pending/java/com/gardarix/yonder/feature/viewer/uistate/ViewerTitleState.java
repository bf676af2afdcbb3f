package com.gardarix.yonder.feature.viewer.uistate;

import kotlin.collections.m_2;
import kotlin.collections.v_2;

import viewer.EndViewEpisodeData;

public final class ViewerTitleState {

    public final String label;
    public final boolean enabled;

    public ViewerTitleState(EndViewEpisodeData entity) {
        // Joins episode number and name with one space, for example "Ep. 3" and "Start" give "Ep.
        // 3 Start".
        this.label = v_2.k1(m_2.U(new String[]{entity.incrementalEpisodeName, entity.name}), " ", null, null, null, 62);
        // Only free episodes are enabled.
        this.enabled = entity.isFree;
    }
}
