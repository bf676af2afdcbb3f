/*
 * Supplies the constant event name logged for a viewer setting click.
 */
package com.gardarix.yonder.feature.viewer.fragment

internal object SettingClickEventName : () -> String {

    override fun invoke(): String = EventName

    private const val EventName = "viewer_setting_click"

}
