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
    public final kotlinx.coroutines.channels.SendChannel<ViewerPosition> channel;

    /**
     * Constructs a new {@code PageStateListener} with the given channel.
     *
     * @param channel the channel to send page state updates to.
     */
    public PageStateListener(kotlinx.coroutines.channels.SendChannel<ViewerPosition> channel) {
        this.channel = channel;
    }

    @Override
    public final void onPageStateChanged(ViewerPosition viewerPosition) {
        // Like sendPageState, this does not suspend: a full or closed channel drops the state.
        channel.offer(viewerPosition);
    }
}
