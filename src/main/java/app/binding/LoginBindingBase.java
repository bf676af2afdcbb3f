/*
 * Declares the login screen's view handles and its single bindable variable, the UI state, whose
 * setter a subclass implements to update the progress indicator. The constructor stores the five
 * buttons and the indicator in the order received and registers 0 observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.login.uistate.LoginUiState;

public abstract class LoginBindingBase extends ViewDataBinding {
  /**
   * Null until setUiState runs; the subclass treats null like any state that is not InProgress.
   */
  public LoginUiState uiState;

  public final MaterialButton emailLoginButton;

  public final MaterialButton facebookLoginButton;

  public final MaterialButton googleLoginButton;

  public final MaterialButton privacyButton;

  public final MaterialButton termsButton;

  public final CircularProgressIndicator progressIndicator;

  public static final int layoutId = 0;

  public abstract void setUiState(LoginUiState loginUiState);

  public LoginBindingBase(Object _bindingComponent, View _root, MaterialButton materialButton,
    MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4,
    MaterialButton materialButton5, CircularProgressIndicator circularProgressIndicator) {
    super(_bindingComponent, _root, 0);
    this.emailLoginButton = materialButton;
    this.facebookLoginButton = materialButton2;
    this.googleLoginButton = materialButton3;
    this.privacyButton = materialButton4;
    this.termsButton = materialButton5;
    this.progressIndicator = circularProgressIndicator;
  }
}
