/*
 * Holds the sign-up form's view handles: a submit button, a checkbox with its label and error
 * text, and four text inputs each paired with an input layout. It declares no bindable variables
 * and passes 0 observed local fields to super, so a subclass only has to map views into these
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;

public abstract class SignUpBinding extends ViewDataBinding {
  public final MaterialButton signUpButton;
  public final MaterialCheckBox checkBox;
  public final TextInputEditText emailEditText;
  public final TextInputEditText passwordEditText;
  public final TextInputEditText repeatPasswordEditText;
  public final TextInputEditText userNameEditText;
  public final BottomTextAlignmentTextInputLayout emailInputLayout;
  public final BottomTextAlignmentTextInputLayout passwordInputLayout;
  public final BottomTextAlignmentTextInputLayout repeatPasswordInputLayout;
  public final BottomTextAlignmentTextInputLayout userNameInputLayout;
  public final MaterialTextView checkText;
  public final MaterialTextView checkErrorText;
  public static final int layoutId = 0;

  /**
   * The four edit texts arrive in the order email, password, repeat password, user name, and the
   * four layouts come in the same order, followed by the check text and the check error text.
   * Because the types repeat, swapping two arguments still compiles and wires the wrong view to a
   * field.
   */
  public SignUpBinding(Object component, View root, MaterialButton materialButton, MaterialCheckBox materialCheckBox, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, BottomTextAlignmentTextInputLayout bottomTextAlignmentTextInputLayout, BottomTextAlignmentTextInputLayout bottomTextAlignmentTextInputLayout2, BottomTextAlignmentTextInputLayout bottomTextAlignmentTextInputLayout3, BottomTextAlignmentTextInputLayout bottomTextAlignmentTextInputLayout4, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
    super(component, root, 0);
    this.signUpButton = materialButton;
    this.checkBox = materialCheckBox;
    this.emailEditText = textInputEditText;
    this.passwordEditText = textInputEditText2;
    this.repeatPasswordEditText = textInputEditText3;
    this.userNameEditText = textInputEditText4;
    this.emailInputLayout = bottomTextAlignmentTextInputLayout;
    this.passwordInputLayout = bottomTextAlignmentTextInputLayout2;
    this.repeatPasswordInputLayout = bottomTextAlignmentTextInputLayout3;
    this.userNameInputLayout = bottomTextAlignmentTextInputLayout4;
    this.checkText = materialTextView;
    this.checkErrorText = materialTextView2;
  }
}
