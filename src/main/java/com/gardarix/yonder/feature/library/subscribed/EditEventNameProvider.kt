package com.gardarix.yonder.feature.library.subscribed

/**
 * Supplies the fixed name of the subscribed edit-click analytics event.
 */
internal object EditEventNameProvider : () -> String {
    override fun invoke(): String {
        return "library_subscribed_edit_click"
    }
}
