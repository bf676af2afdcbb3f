/*
 * Runs the account collection each time the owner's view lifecycle reaches the given state, and
 * cancels it when the lifecycle drops below that state. The call suspends until the lifecycle is
 * destroyed.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LaunchRepeatOuterBlock(
    private val owner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: EldeLinFragment,
) {
    suspend fun run() {
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            LaunchRepeatInnerBlock(fragment).run()
        }
    }
}
