/*
 * Models purchased-list rows as two subclasses that share an id and item state; Edit adds a
 * selection check.
 */
package com.gardarix.yonder.feature.library.purchased.model

import feature.library.item.LibraryItemState

/**
 * A row of the purchased list: a plain item on the list screen, a selectable one on the edit screen.
 */
sealed class PurchasedItem(val id: Long, val itemState: LibraryItemState) {
    class Item(id: Long, itemState: LibraryItemState) : PurchasedItem(id, itemState)

    /** The check mark asks [delegate] whether this title is selected. */
    class Edit(id: Long, item: LibraryItemState, val delegate: (Long) -> Boolean) : PurchasedItem(id, item) {
        /**
         * Evaluated on every read, so the check mark follows the current selection without
         * rebuilding the item.
         */
        val isSelected: Boolean get() = delegate(id)
    }
}
