/*
 * Runs one-time dependency injection for a HiltCommentActivity once its context exists. The
 * activity registers this listener in its own constructor, and the callback checks and sets the
 * activity's injected flag before it injects.
 */
package com.gardarix.yonder.feature.comment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CommentActivityContextListener implements OnContextAvailableListener {
    public final HiltCommentActivity activity;

    // Injects the activity once, as soon as its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        HiltCommentActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // a() returns the activity's generated component, which must implement
            // CommentActivityInjector. The next cast also requires the activity to be a
            // CommentActivity; if either cast fails, ClassCastException is thrown.
            CommentActivityInjector injector = (CommentActivityInjector) activity.a();
            CommentActivity commentActivity = (CommentActivity) activity;
            injector.inject();
        }
    }

    public CommentActivityContextListener(HiltCommentActivity activity) {
        this.activity = activity;
    }
}
