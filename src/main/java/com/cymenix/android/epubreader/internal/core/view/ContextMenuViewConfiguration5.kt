package com.cymenix.android.epubreader.internal.core.view

import config.Configuration

private class ContextMenuViewConfiguration5(
	private val view: ContextMenuView,
	value: Configuration?
) : () -> Unit {
	/**
	 * The listener is notified first, whether or not the selection has text.
	 */
	override fun invoke() {
		view.buttonClickListener?.onButtonClick()
		if (view.bridgeSelectionChange?.text != null) {
			// the configuration is not kept, so this always fails
			throw NullPointerException()
		}
	}
}
