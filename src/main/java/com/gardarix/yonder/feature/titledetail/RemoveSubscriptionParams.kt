/*
 * Maps subscription_title_list to the fragment's titleId, which is read when invoked, not at
 * construction.
 */
package com.gardarix.yonder.feature.titledetail

internal class RemoveSubscriptionParams(
    private val fragment: TitleDetailFragment
) : () -> Map<String, Any> by {
    mapOf("subscription_title_list" to fragment.titleId)
}
