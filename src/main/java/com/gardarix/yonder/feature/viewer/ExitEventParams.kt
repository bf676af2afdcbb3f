/*
 * Builds the exit event's parameters from the activity's title and episode IDs and the view
 * percentage, all as strings.
 */
package com.gardarix.yonder.feature.viewer

internal class ExitEventParams(private val activity: NovelViewerActivity, private val viewPercentage: Float?) : () -> Map<String, Any> {
    /**
     * A null viewPercentage becomes the text "null", because toString() on a nullable value does
     * not throw.
     */
    override fun invoke() = mapOf(
        "title_id" to activity.titleId.toString(),
        "episode_id" to activity.currentEpisodeId.toString(),
        "view_percentage" to viewPercentage.toString(),
    )
}
