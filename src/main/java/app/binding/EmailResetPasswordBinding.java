/*
 * Holds the views of the email password reset layout for a subclass that ties the submit button to
 * the email field. It declares no bindable variables and passes 0 observed local fields to super.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;

public abstract class EmailResetPasswordBinding extends ViewDataBinding {
    public static final int layoutId = 0;

    public final BottomTextAlignmentTextInputLayout emailInputLayout;
    public final TextInputEditText emailInput;
    public final MaterialTextView helpText;
    public final MaterialTextView submitButton;


    /**
     * The parameter order differs from the field order: the layout arrives last as
     * emailEditTextLayout and is stored as emailInputLayout.
     */
    public EmailResetPasswordBinding(
            Object bindingComponent,
            View root,
            MaterialTextView submitButton,
            TextInputEditText emailInput,
            MaterialTextView helpText,
            BottomTextAlignmentTextInputLayout emailEditTextLayout
    ) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.helpText = helpText;
        this.emailInputLayout = emailEditTextLayout;
    }
}
