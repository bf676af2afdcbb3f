/*
 * Passes the given sorting's string resource to setBadgeCount on the fragment's binding.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.titledetail.model.Sorting

internal suspend fun updateSortingLabel(
    fragment: TitleDetailEpisodeListFragment,
    sorting: Sorting,
) {
    fragment.binding.setBadgeCount(sorting.stringRes)
}
