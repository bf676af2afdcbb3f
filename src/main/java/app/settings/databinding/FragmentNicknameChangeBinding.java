/*
 * Abstract binding for the nickname change form. It holds the last ButtonState and NicknameState
 * passed to the abstract setters and exposes a text view, the nickname input and the submit
 * button.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ui.state.ButtonState;
import ui.state.NicknameState;

public abstract class FragmentNicknameChangeBinding extends ViewDataBinding {
    public ButtonState buttonState;
    public NicknameState inputState;
    public final MaterialButton submitButton;
    public final TextInputEditText inputView;
    public final MaterialTextView titleView;

    public abstract void setButtonState(ButtonState buttonState);
    public abstract void setInputState(NicknameState inputState);

    /**
     * The argument order is text view, input, button, and InputFormBindingImpl passes views[2],
     * views[1] and views[3] in that order.
     */
    public FragmentNicknameChangeBinding(Object obj, View view, MaterialTextView materialTextView, TextInputEditText textInputEditText, MaterialButton materialButton) {
        super(obj, view, 0);
        this.titleView = materialTextView;
        this.inputView = textInputEditText;
        this.submitButton = materialButton;
    }

    public static final int NO_ID = 0;
}
