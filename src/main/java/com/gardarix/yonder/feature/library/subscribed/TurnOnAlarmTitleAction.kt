/*
 * A callback that first enables subscribed-title update notifications and then turns on the alarm
 * for one title at its list index.
 */
package com.gardarix.yonder.feature.library.subscribed

internal class TurnOnAlarmTitleAction(private val fragment:SubscribedFragment,val titleId:Long, val index:Int) : () -> Unit {
    override fun invoke() {
        val binding = fragment.subscribedViewModel
        binding.turnOnSubscribedTitleUpdateNotification()
        val binding2 = fragment.subscribedViewModel
        val titleId2 = titleId
        val index2 = index
        binding2.turnOnAlarmTitle(titleId2, index2)
    }
}
