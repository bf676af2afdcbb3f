/*
 * Models viewer user actions as subclasses of one abstract type, each with a shared INSTANCE; none
 * holds data, so callers can reuse that one object per kind and compare by identity.
 */
package com.gardarix.yonder.feature.viewer.uistate;

public abstract class ViewerAction {

    public static final class BackAction extends ViewerAction {
        public static final ViewerAction.BackAction INSTANCE = new ViewerAction.BackAction();
    }

    public static final class CloseAction extends ViewerAction {
        public static final CloseAction INSTANCE = new CloseAction();
    }

    public static final class LoadAction extends ViewerAction {
        public static final LoadAction INSTANCE = new LoadAction();
    }

    public static final class RefreshAction extends ViewerAction {
        public static final RefreshAction INSTANCE = new RefreshAction();
    }

    public static final class RetryAction extends ViewerAction {
        public static final RetryAction INSTANCE = new RetryAction();
    }
}
