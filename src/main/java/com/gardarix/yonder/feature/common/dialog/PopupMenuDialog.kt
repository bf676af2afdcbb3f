/*
 * Shows a RecyclerView-backed popup menu as a dialog and positions it beside an anchor view. The
 * anchor's window rectangle and its lifecycle scope are captured at construction. show() triggers
 * onCreate, which inflates the layout, hides the window, fills the list, and then, inside that
 * scope, waits for layout before moving the window next to the anchor and revealing it. Item
 * clicks reach the caller's listener together with the dialog. Taps on the frame, or on any point
 * outside the window's hit rect, close the dialog through dismissSafely.
 */
package com.gardarix.yonder.feature.common.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.ItemDiffCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.databinding.DualContainerBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.databinding.setListAdapterItems

/**
 * ListAdapter 를 사용하는 PopupMenu Dialog
 *
 * @param context Activity Context 전달 (Dialog는 Activity Context에서 생성되어야 Theme적용이 됨)
 */
class PopupMenuDialog<out T : Any>(
	context: Context,
	anchorView: View?,
	val gravity: Int,
	@LayoutRes private val itemLayoutRes: Int,
	private val items: List<T>,
	private val itemClickListener: (dialog: PopupMenuDialog<T>, item: T) -> Unit,
	private val diffUtilCallback: DiffUtil.ItemCallback<T>,
) : AppCompatDialog(context, R.style.Theme_Yonder_PopupMenuDialog) {

	/**
	 * Taken once in window coordinates when the dialog is constructed. Example: a 100×40 anchor at
	 * (30, 200) gives Rect(30, 200, 130, 240).
	 */
	private val anchorRect: Rect? = anchorView?.let {
		val location = intArrayOf(0, 0)
		it.getLocationInWindow(location)
		val x = location[0]
		val y = location[1]
		Rect(x, y, x + it.width, y + it.height)
	}
	/**
	 * This is null when there is no anchor or the anchor has no view-tree LifecycleOwner. In that
	 * case the placement coroutine is never launched.
	 */
	private val lifecycleScope: LifecycleCoroutineScope? = anchorView?.let {
		it.findViewTreeLifecycleOwner()?.lifecycleScope
	}
	/**
	 * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: DualContainerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DualContainerBinding.inflatePopupMenu(
			LayoutInflater.from(context),
		)
		setContentView(binding.root)
		// The window stays invisible until placePopupMenu has moved it, so it is not seen at its
		// default position.
		window?.decorView?.visibility = View.INVISIBLE

		with(binding) {
			frameLayout.setOnClickListener {
				dismissSafely()
			}
		}
		// Placement runs only after setContentView, because it needs binding.container.
		placePopupMenu()
	}

	/** Waits for the menu to be laid out, then moves it next to the anchor and shows it. */
	@Suppress("UNCHECKED_CAST")
	private fun placePopupMenu() {
		// Dialog 구성
		(binding.container as RecyclerView).adapter = DataBindingListAdapter(
			itemLayoutResource = { itemLayoutRes },
			onItemClick = { item -> itemClickListener(this@PopupMenuDialog, item) },
			diffUtilCallback = diffUtilCallback,
		)
		// Dialog 목록 업데이트
		(binding.container as RecyclerView).setListAdapterItems(list = items, itemLayout = itemLayoutRes)

		lifecycleScope?.launch {
			val rect = anchorRect ?: return@launch
			// Suspends until PopupPositionListener, registered as a global layout listener,
			// resumes the continuation. The x and y of the result become the window offsets.
			val position = suspendCancellableCoroutine { continuation ->
				binding.container.viewTreeObserver.addOnGlobalLayoutListener(
					PopupPositionListener(this@PopupMenuDialog as PopupMenuDialog<Any>, rect, continuation),
				)
			}
			window?.attributes = window?.attributes?.apply {
				// Inside apply, gravity, x and y resolve to the window's LayoutParams, not to the
				// dialog's gravity property. TOP or START makes x and y offsets from the top-left
				// corner.
				gravity = Gravity.TOP or Gravity.START
				x = position.x
				y = position.y
			}
			window?.decorView?.visibility = View.VISIBLE
		}
	}

	/**
	 * Dismisses the dialog safely, catching any exceptions that may occur during the dismissal process.
	 *
	 * This function checks if the dialog is currently showing before attempting to dismiss it.
	 * If an exception occurs during the dismissal, it logs the error.
	 */
	fun dismissSafely() {
		try {
			if (isShowing) dismiss()
		} catch (e: Exception) {
			Logger.error(e)
		}
	}

	/**
	 * This receives touches that no view in the dialog consumed. Any touch outside the decor
	 * view's hit rect dismisses the dialog.
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		val x = event.x.toInt()
		val y = event.y.toInt()
		val decorView = window?.decorView

		val outRect = Rect()
		// If there is no window, outRect stays (0,0,0,0). contains() is then false for every
		// point, so any touch dismisses the dialog.
		decorView?.getHitRect(outRect)

		// A zero inset leaves the rectangle unchanged.
		outRect.inset(0, 0)
		if (!outRect.contains(x, y)) {
			dismissSafely()
		}
		return super.onTouchEvent(event)
	}

	companion object {
		const val NONE = 0

		fun <T : Any> show(
			context: Context,
			anchorView: View? = null,
			gravity: Int = Gravity.START,
			@LayoutRes itemLayoutRes: Int = R.layout.layout_popup_menu_item,
			items: List<T> = emptyList(),
			itemClickListener: (dialog: PopupMenuDialog<T>, item: T) -> Unit = { _, _ -> },
			diffUtilCallback: DiffUtil.ItemCallback<T> = ItemDiffCallback(),
		): PopupMenuDialog<T> {
			return PopupMenuDialog(
				context = context,
				anchorView = anchorView,
				gravity = gravity,
				itemLayoutRes = itemLayoutRes,
				items = items,
				itemClickListener = itemClickListener,
				diffUtilCallback = diffUtilCallback,
			).apply {
				// Dialog.show() runs onCreate on the first show, so placement starts here.
				show()
			}
		}
	}
}
