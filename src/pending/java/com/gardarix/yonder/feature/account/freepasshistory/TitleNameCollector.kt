/*
 * Puts a received title name and usable count into the fragment's header adapter, then moves the
 * list back to its first position.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import com.gardarix.yonder.feature.common.utils.submitNullableItem
import title.usable.TitleNameWithUsableCount

internal class TitleNameCollector(
    private val fragment: PelsaTroHistoryFragment,
) {
    suspend operator fun invoke(titleNameWithUsablePassCount: TitleNameWithUsableCount) {
        fragment.headerAdapter.submitNullableItem(titleNameWithUsablePassCount)

        // Runs after the header submit, so the list returns to position 0 once the new header item
        // is handed over.
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}
