/*
 * Turns an anchor rectangle into a popup position once the popup's container is laid out, resuming
 * a waiting coroutine with the point. The listener removes itself first so later layout passes
 * don't resume the continuation again.
 */
package com.gardarix.yonder.feature.common.dialog

import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PopupPositionListener(
	private val popupMenu: PopupMenuDialog<Any>,
	private val anchorRect: Rect,
	private val continuation: CancellableContinuation<Point>,
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		with(popupMenu) {
			binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this@PopupPositionListener)
			val (x, y) = when (gravity) {
				Gravity.TOP -> Pair(anchorRect.left, anchorRect.top)
				// End alignment needs the measured container width: an anchor right edge of 500
				// and a width of 200 give x = 300.
				Gravity.END, Gravity.RIGHT -> Pair(anchorRect.right - binding.container.width, anchorRect.bottom)
				else -> Pair(anchorRect.left, anchorRect.bottom)
			}
			continuation.resume(Point(x, y))
		}
	}
}
