/*
 * Binds the shared thumbnail holder to Section.EditorsRecommendation, forwarding the container
 * binding and the Long-keyed item click callback unchanged.
 */
package com.gardarix.yonder.feature.home.viewholder

import app.home.databinding.HomeComponentContainerBinding
import app.home.uistate.Section

class HomeThumbnailDefaultViewHolder(
    binding: HomeComponentContainerBinding,
    onClickItem: (Long) -> Unit
) : HomeThumbnailItemTypeViewHolder<Section.EditorsRecommendation>(binding, onClickItem)
