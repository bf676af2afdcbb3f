package com.cymenix.android.epubreader.internal.core.view

import config.Configuration

private class ContextMenuViewConfiguration2(
	private val view: ContextMenuView,
	value: Configuration?
) : () -> Unit {
	/**
	 * The listener is notified first, so it fires even when there is no CFI and the method returns
	 * early.
	 */
	override fun invoke() {
		view.buttonClickListener?.onButtonClick()
		if (view.bridgeSelectionChange?.cfi == null) return
		view.bridgeSelectionChange?.nbooksUri
		view.bridgeSelectionChange?.text
		// the configuration is not kept, so this always fails
		throw NullPointerException()
	}
}
