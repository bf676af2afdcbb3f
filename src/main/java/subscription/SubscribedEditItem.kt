/*
 * Every row kind shares the title, a LibraryItemState mapped once at construction, and a mutable
 * alarm flag seeded from title.isPush. Alarm adds on and off callbacks beside the click.
 * Selectable passes its select toggle as the click and calls isSelected with a title id to draw
 * the check.
 */
package subscription

import app.model.Title
import feature.library.item.LibraryItemState
import mapping.UiStateMapper

/**
 * A row of the subscribed list: [Alarm] on the list screen, with the title's update alarm toggle,
 * and [Selectable] on the edit screen, with a check mark.
 */
sealed class SubscribedEditItem(
    val title: Title,
    val onClick: ((SubscribedEditItem) -> Unit)?,
) {
    val itemState: LibraryItemState = UiStateMapper.toUiState(title)

    /** Starts as the title's push flag; a turned on or off alarm updates it in place. */
    var isAlarmOn: Boolean = title.isPush
        private set

    fun setPush(isPush: Boolean) {
        isAlarmOn = isPush
    }

    class Alarm(
        title: Title,
        onClick: (SubscribedEditItem) -> Unit,
        val onAlarmOn: (SubscribedEditItem) -> Unit,
        val onAlarmOff: (SubscribedEditItem) -> Unit,
    ) : SubscribedEditItem(title, onClick)

    class Selectable(
        title: Title,
        selectToggle: (SubscribedEditItem) -> Unit,
        val isSelected: (Long) -> Boolean,
    ) : SubscribedEditItem(title, selectToggle)
}
