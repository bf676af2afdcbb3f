/*
 * Builds the viewer's title label and enabled flag from an episode entity.
 */
package com.gardarix.yonder.feature.viewer.uistate;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import viewer.EndViewEpisodeData;

public final class ViewerTitleState {

    public final String label;
    public final boolean enabled;

    public ViewerTitleState(EndViewEpisodeData entity) {
        // Null parts are dropped before joining with a space: "Ep 3" and "Rain" give "Ep 3 Rain",
        // a null first part gives just "Rain", and the limit of -1 means nothing is truncated.
        this.label = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{entity.getIncrementalEpisodeName(), entity.getName()}), " ", "", "", -1, "...", null);
        // Enabled only for free episodes.
        this.enabled = entity.isFree();
    }
}
