/*
 * Builds a one-entry parameter map holding the activity's title id, read fresh on each invocation.
 */
package com.gardarix.yonder.feature.viewer

class SubscriptionTitleListProvider(
    private val activity: NovelViewerActivity
) : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> =
        mapOf("subscription_title_list" to activity.titleId)
}
