package app.factory;

/**
 * Factory that creates a new RecentOpenClickHandler on each call.
 */
public final class ContentViewFactory implements com.google.android.datatransport.runtime.dagger.internal.b {

    /** Holder class for ContentViewFactory. */
    public static final class InstanceHolder {
        /**
         * One shared factory per class; each get() still builds a new handler.
         */
        public static final ContentViewFactory INSTANCE = new ContentViewFactory();
    }

    @Override
    public Object get() {
        // A fresh RecentOpenClickHandler per call, so no two callers share a handler.
        return new RecentOpenClickHandler();
    }
}
