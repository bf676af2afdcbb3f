/*
 * Opens a URL as a deep link; requireContext throws when detached.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.utils.openDeepLink

internal fun TitleDetailFragment.openEventDeepLink(url: String) {
    requireContext().openDeepLink(url)
}
