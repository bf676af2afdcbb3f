package com.gardarix.yonder.feature.promotion.template.normal.ui

import android.net.Uri
import com.gardarix.yonder.feature.common.utils.handleDeepLink

/**
 * Opens the given URL with the fragment's context.
 */
internal suspend fun PromotionNormalFragment.openPromotionUrl(url: String) {
    // requireContext throws IllegalStateException when the fragment is not attached, so call this
    // only while attached.
    val context = requireContext()
    val uri = Uri.parse(url)
    context.handleDeepLink(uri, false)
}
