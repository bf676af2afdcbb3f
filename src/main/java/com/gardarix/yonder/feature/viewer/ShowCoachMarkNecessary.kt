/*
 * Shows the coach-mark dialog fragment when the shown flag reads false.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.fragment.CoachMarkFragment
import kotlinx.coroutines.flow.first

suspend fun NovelViewerActivity.showCoachMarkNecessary() {
    // first() suspends until the flow emits, then uses only that first value.
    if (coachMarkViewModel.isCoachMarkShown.first().not()) {
        CoachMarkFragment().show(supportFragmentManager, null)
    }
}
