/*
 * Suspends until the toolbar is attached, then sets the detail content's nested scroll margin to
 * the toolbar's height.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.extension.waitForAttached

internal suspend fun applyNestedScrollMargin(fragment: TitleDetailFragment) {
    fragment.binding.toolbarLayout.toolbar.waitForAttached()

    fragment.binding.detailContent.setNestedScrollMargin(
        fragment.binding.toolbarLayout.toolbar.height,
    )
}
