package giftbox

import app.model.Title

/**
 * Equality covers both fields, so a change in isReceived makes a new, unequal state.
 */
data class GiftBoxUiState(val title: Title, val isReceived: Boolean)
