package textadapter;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding adapters of the data-binding library, as the generated bindings call them.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Watches the text; [textAttrChanged] is told after every change. */
    public static void setTextWatcher(TextView view, TextViewBindingAdapter.OnTextChanged onTextChanged, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, onTextChanged, null, textAttrChanged);
    }

    public static void setTextChangedListener(TextView view, TextViewBindingAdapter.OnTextChanged onTextChanged, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, onTextChanged, null, textAttrChanged);
    }
}
