/*
 * Fixes the shared thumbnail row holder to Section.DailyUnlock state, adding no behavior of its
 * own.
 */
package com.gardarix.yonder.feature.home.viewholder

import app.home.databinding.HomeComponentContainerBinding
import app.home.uistate.Section

class HomeComponentThumbnailViewHolder(
    binding: HomeComponentContainerBinding,
    onClickItem: (titleId: Long) -> Unit,
) : HomeThumbnailItemTypeViewHolder<Section.DailyUnlock>(binding, onClickItem)
