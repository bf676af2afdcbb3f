/*
 * Runs the block from initBindingRepeatBlock each time the view lifecycle reaches minActiveState,
 * and cancels it when the lifecycle drops below that state.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.repeatWithViewLifecycle(
    minActiveState: Lifecycle.State,
    eldeLinFragment: EldeLinFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState, initBindingRepeatBlock(eldeLinFragment))
}
