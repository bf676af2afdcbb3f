/*
 * Stacks a reader web view and a context menu wrapper inside one frame, with both filling the
 * container.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.content.Context
import android.widget.FrameLayout

internal class EPubReaderContainerView(context: Context) : FrameLayout(context) {
    val ePubReaderWebView = EPubReaderWebView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    val contextMenuWrapperView = EPubReaderContextMenuWrapperView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Add order sets the z-order. The menu wrapper is added last, so it draws above the web
        // view and receives touches first.
        for (view in listOf(ePubReaderWebView, contextMenuWrapperView)) {
            addView(view)
        }
    }
}
