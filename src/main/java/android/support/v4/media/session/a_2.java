/*
 * Holds static helpers that finish a StringBuilder with a number and a suffix, and fetch a view
 * model store from a lazy owner.
 */
package android.support.v4.media.session;

/**
 * Shared toString helpers of the decompiled data classes: each appends the last field and the
 * closing text to the builder and returns the finished string; and the view model store lookup of
 * the {@code viewModels} delegates.
 */
public final class a_2 {
    private a_2() {
    }

    public static String k(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** The view model store of the owner a {@code viewModels(ownerProducer)} delegate resolved lazily. */
    public static androidx.lifecycle.ViewModelStore i(kotlin.Lazy<?> owner, String expression) {
        // Reading the Lazy creates the owner on first use. The expression text is ignored, and an
        // owner that is no ViewModelStoreOwner throws ClassCastException.
        return ((androidx.lifecycle.ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }

    public static String l(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
