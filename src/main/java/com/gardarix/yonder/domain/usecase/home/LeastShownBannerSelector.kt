/*
 * Picks the banner with the lowest shown count from frontList. Banners missing from shownCountInfo
 * count as zero. It also rewrites removeCountInfoKeys, which starts from every key in
 * shownCountInfo.
 */
package com.gardarix.yonder.domain.usecase.home

import app.home.model.FrontBannerData

// Keys of banners that are no longer listed are left in removeCountInfoKeys.
internal fun selectLeastShownBanner(
    frontList: List<FrontBannerData>,
    shownCountInfo: Map<Long, Int>,
    removeCountInfoKeys: MutableList<Long>,
): FrontBannerData? {
    // The list is reset first so keys from an earlier call don't carry over.
    removeCountInfoKeys.apply {
        clear()
        addAll(shownCountInfo.keys)
    }

    val iterator = frontList.iterator()

    return if (iterator.hasNext()) {
        var leastShown = iterator.next()

        if (iterator.hasNext()) {
            removeCountInfoKeys.remove(leastShown.bannerSequence)

            var leastShownCount = shownCountInfo[leastShown.bannerSequence] ?: 0

            do {
                val next = iterator.next()

                removeCountInfoKeys.remove(next.bannerSequence)

                val currentBanner = next

                val currentShownCount = shownCountInfo[currentBanner.bannerSequence] ?: 0

                // Strict comparison keeps the earlier banner on ties. For example, counts 2, 0, 0
                // select the second banner.
                if (leastShownCount > currentShownCount) {
                    leastShown = currentBanner
                    leastShownCount = currentShownCount
                }
            } while (iterator.hasNext())
        }
        leastShown
    } else {
        null
    }
}
