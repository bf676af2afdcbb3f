package app.factory;

/**
 * Factory that creates a new ViewCallback on each call.
 */
public final class ViewCallbackFactory implements com.google.android.datatransport.runtime.dagger.internal.b {

    /** Holder class for ViewCallbackFactory. */
    public static final class InstanceHolder {
        /**
         * One shared factory per class; each get() still builds a new callback.
         */
        public static final ViewCallbackFactory INSTANCE = new ViewCallbackFactory();
    }

    @Override
    public Object get() {
        // A fresh ViewCallback per call, so no two callers share a callback.
        return new ViewCallback();
    }
}
