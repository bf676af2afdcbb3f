/*
 * Supplies the fixed event name used for episode click analytics.
 */
package com.gardarix.yonder.feature.titledetail

object EpisodeClickEventName : Function0<String> {
    override fun invoke(): String {
        return "titledetail_episode_click"
    }
}
