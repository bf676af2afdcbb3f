/*
 * Keeps the wrapper view given at construction. When showContextMenu is called, it passes that
 * view to the static onButtonClick of a companion class and stores or does nothing else.
 */
package com.cymenix.android.epubreader.internal.core.view.webview;

import com.cymenix.android.epubreader.internal.core.view.ContextMenuView.ContextMenuButtonListener;

public final class EPubReaderContextMenuListenerImpl implements ContextMenuButtonListener {
    public final EPubReaderContextMenuWrapperView wrapperView;

    public EPubReaderContextMenuListenerImpl(EPubReaderContextMenuWrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public final void showContextMenu() {
        EPubReaderContextMenuWrapperView$contextMenuView$2.onButtonClick(this.wrapperView);
    }
}
