package com.gardarix.yonder.feature.viewer;

import app.viewer.pageview.PageStateSource;
import app.viewer.position.ViewerPosition;

/**
 * A {@link PageStateSource.OnPageStateChangedListener} implementation that forwards the current
 * {@link ViewerPosition} to the given channel whenever the page state changes.
 */
public final class PageStateListener implements PageStateSource.OnPageStateChangedListener {
    /**
     * Receives the latest ViewerPosition on each page state change.
     */
    public final kotlinx.coroutines.channels.o_2 channel;

    /**
     * Constructs a new {@code PageStateListener} with the given channel.
     *
     * @param channel the channel to send page state updates to.
     */
    public PageStateListener(kotlinx.coroutines.channels.o_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onPageStateChanged(ViewerPosition viewerPosition) {
        // Sending is delegated to sendPageState, so this listener holds no state beyond the
        // channel.
        NovelViewerActivityKt.sendPageState(channel, viewerPosition);
    }
}
