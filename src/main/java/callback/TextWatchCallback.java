/*
 * Adapts a text listener to the data-binding OnTextChanged hook: each change passes only the new
 * full text, dropping the start, before and count arguments as well as the listener's return
 * value.
 */
package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** A binding's text watcher: hands each change of its text view's text to the binding. */
public final class TextWatchCallback implements TextViewBindingAdapter.OnTextChanged {
    public interface TextWatchListener {
        boolean call(CharSequence text);
    }

    public final TextWatchListener listener;

    public TextWatchCallback(TextWatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.call(s);
    }
}
