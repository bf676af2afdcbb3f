package com.gardarix.yonder.feature.titledetail

internal class SubscriptionTitleListParams(
    private val fragment: TitleDetailFragment
) : () -> Map<String, Any> {
    /**
     * Carries the fragment's titleId under one key; the id is the fragment's own.
     */
    override fun invoke(): Map<String, Any> {
        return with(fragment) {
            mapOf("subscription_title_list" to titleId)
        }
    }
}
