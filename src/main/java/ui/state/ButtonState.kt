package ui.state

import com.gardarix.yonder.feature.common.StringResources

/**
 * The nickname form's button: whether it can be pressed, and its label (check the nickname first,
 * then save it).
 */
sealed class ButtonState(val isEnabled: Boolean, @JvmField val textResId: Int) {
    /** Check step: the typed nickname is checked before it can be saved. */
    data class Enabled(val enabled: Boolean) : ButtonState(enabled, StringResources.nickname_change_check_button_text)

    /** Save step: [isLabelSame] is true while the checked nickname may be saved. */
    data class Submit(val isLabelSame: Boolean) : ButtonState(isLabelSame, StringResources.nickname_change_save_button_text)

    /** Initial state, before any edit. */
    data class Status(val enabled: Boolean) : ButtonState(enabled, StringResources.nickname_change_check_button_text)
}
