/*
 * Declares the login form's view references and its three bound values, which EmailLoginBinding
 * fills in and binds. The views are fixed at construction. emailInputValid, passwordInputValid and
 * uiState start null and should change only through the abstract setters, because assigning the
 * fields directly marks nothing dirty and requests no rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;
import com.gardarix.yonder.feature.login.uistate.LoginUiState;

public abstract class LoginBinding
extends ViewDataBinding {
    public static final int layoutId = 0;
    public final TextInputEditText emailField;
    public final BottomTextAlignmentTextInputLayout emailLayout;
    /**
     * Null until set; the binding then treats it as invalid.
     */
    public Boolean emailInputValid;
    public final MaterialTextView forgotPasswordView;
    public final MaterialTextView loginButton;
    public final TextInputEditText passwordField;
    public final BottomTextAlignmentTextInputLayout passwordLayout;
    public Boolean passwordInputValid;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialTextView signUpView;
    /**
     * Null until setUiState is called; only its InProgress case changes what the progress
     * indicator shows.
     */
    public LoginUiState uiState;

    public LoginBinding(Object bindingComponent, View view, MaterialTextView loginButton, TextInputEditText emailField, TextInputEditText passwordField, MaterialTextView signUpView, BottomTextAlignmentTextInputLayout emailLayout, BottomTextAlignmentTextInputLayout passwordLayout, MaterialTextView forgotPasswordView, CircularProgressIndicator progressIndicator) {
        super(bindingComponent, view, 0);
        this.loginButton = loginButton;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.signUpView = signUpView;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordView = forgotPasswordView;
        this.progressIndicator = progressIndicator;
    }

    public abstract void setEmailInputValid(Boolean emailInputValid);

    public abstract void setPasswordInputValid(Boolean passwordInputValid);

    public abstract void setUiState(LoginUiState uiState);
}
