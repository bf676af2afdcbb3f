/*
 * Abstract binding that exposes four text views of the email change layout. EmailChangeBindingImpl
 * fills them in and supplies the binding logic.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class EmailChangeBinding extends ViewDataBinding {
    public final MaterialTextView descriptionText;
    public final MaterialTextView helpText;
    public final MaterialTextView helperText;
    public final MaterialTextView titleText;

    /**
     * The argument order is title, description, help, helper, and EmailChangeBindingImpl passes
     * views[2], views[1], views[7] and views[6] in that order.
     */
    public EmailChangeBinding(Object obj, View view, MaterialTextView materialTextView, MaterialTextView descriptionTextView, MaterialTextView helpTextView, MaterialTextView helperTextView) {
        super(obj, view, 0);
        this.titleText = materialTextView;
        this.descriptionText = descriptionTextView;
        this.helpText = helpTextView;
        this.helperText = helperTextView;
    }

    public static final int NO_ID = 0;
}
