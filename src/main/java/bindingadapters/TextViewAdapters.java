/*
 * A non-instantiable static forwarder: setText passes the view and the text unchanged to the
 * library's TextViewBindingAdapter.setText.
 */
package bindingadapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The data binding library's TextView adapters as the bindings call them.
 */
public final class TextViewAdapters {
    private TextViewAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
