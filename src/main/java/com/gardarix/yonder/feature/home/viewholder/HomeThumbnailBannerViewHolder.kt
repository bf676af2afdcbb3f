package com.gardarix.yonder.feature.home.viewholder

import app.home.databinding.HomeComponentContainerBinding
import app.home.uistate.Section

/**
 * Same shared holder, bound to Section.TorreTia.
 */
class HomeThumbnailBannerViewHolder(
    binding: HomeComponentContainerBinding,
    onClickItem: (Long) -> Unit
) : HomeThumbnailItemTypeViewHolder<Section.TorreTia>(binding, onClickItem)
