package giftbox

import app.model.Title

/**
 * Equality covers both fields, so a change in received makes a new, unequal state.
 */
data class GiftBoxItem(@JvmField val title: Title, @JvmField val received: Boolean)
