package com.gardarix.yonder.feature.titledetail

internal class SubscriptionTitleListParams(
    private val fragment: TitleDetailFragment
) : () -> Map<String, Any?> {
    /**
     * Carries the fragment's titleId under one key; a null titleId still goes into the map.
     */
    override fun invoke(): Map<String, Any?> {
        return with(fragment) {
            mapOf("subscription_title_list" to titleId)
        }
    }
}
