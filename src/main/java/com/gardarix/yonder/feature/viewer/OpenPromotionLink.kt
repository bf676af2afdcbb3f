/*
 * Opens a promotion link string as a deep link from the viewer activity.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.common.utils.openDeepLink

internal fun openPromotionLink(activity: NovelViewerActivity, link: String) {
    activity.openDeepLink(link)
}
