/*
 * Sets the list view model's episodes, treating a null list as empty.
 */
package com.gardarix.yonder.feature.titledetail

import app.titledetail.Episode

internal suspend fun updateEpisodeList(
    fragment: TitleDetailEpisodeListFragment,
    list: List<Episode>?,
) {
    fragment.listViewModel.setEpisodes(list = list ?: emptyList())
}
