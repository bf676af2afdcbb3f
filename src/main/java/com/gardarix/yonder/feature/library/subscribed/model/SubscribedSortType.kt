/*
 * Lists the sort orders for subscribed items, each tied to the string resource shown as its label,
 * and maps a displayed label back to its sort order.
 */
package com.gardarix.yonder.feature.library.subscribed.model

import android.content.Context
import androidx.annotation.StringRes
import com.gardarix.yonder.feature.common.StringResources

enum class SubscribedSortType(
    @field:StringRes
    val stringRes: Int
) {
    LATEST(
        StringResources.library_subscribed_sort_last_updated
    ),
    SUBSCRIBED_DATE(
        StringResources.library_subscribed_sort_last_subscribed
    ),
    NAME_ASC(
        StringResources.library_sort_a_to_z
    ),
    NAME_DESC(
        StringResources.library_sort_z_to_a
    );

    companion object {
        /**
         * Resolves each label with the given context in declaration order and returns the first
         * exact match, or null when no label equals the text.
         */
        fun fromLabel(context: Context, string: String): SubscribedSortType? {
            for (subscribedSortType in values()) {
                if (context.getString(subscribedSortType.stringRes) == string) {
                    return subscribedSortType
                }
            }

            return null
        }
    }
}
