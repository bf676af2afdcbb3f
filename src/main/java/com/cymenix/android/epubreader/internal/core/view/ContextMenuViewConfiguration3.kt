/*
 * Runs the view's click callback, then maps the selection's overlapped entries through
 * toScrapData. It throws whenever an overlapped list exists, even an empty one, and otherwise
 * returns.
 */
package com.cymenix.android.epubreader.internal.core.view

import config.Configuration
import config.toScrapData

private class ContextMenuViewConfiguration3(
	private val view: ContextMenuView,
	value: Configuration?
) : () -> Unit {
	override fun invoke() {
		view.buttonClickListener?.onButtonClick()
		val scrapDataList = view.bridgeSelectionChange?.overlapped
			?.map { scrapDataVO -> scrapDataVO.toScrapData() }
		if (scrapDataList != null) {
			// the configuration is not kept, so this always fails
			throw NullPointerException()
		}
	}
}
