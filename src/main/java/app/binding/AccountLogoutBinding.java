/*
 * Declares the view handles and bindable variables for the account logout screen, and leaves the
 * variable setters abstract for a concrete subclass that rebinds on each change. The constructor
 * only stores the views it is handed. The three variable fields stay null until their setters run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

import account.AccountInfo;

import java.util.List;

public abstract class AccountLogoutBinding extends ViewDataBinding {
  public ViewState viewState;
  public List<String> descriptionLines;
  public final MaterialButton logoutButton;
  public final MaterialButton privacyButton;
  public final MaterialButton termsButton;
  public final ImageView loginTypeIcon;
  public final NetworkErrorBindingBase errorCover;
  public final MaterialTextView deleteAccountText;
  public final MaterialTextView logoutDescriptionText;
  public static final int layoutId = 0;
  public AccountInfo accountInfo;

  public abstract void setAccountInfo(AccountInfo accountInfo);

  public abstract void setViewState(ViewState viewState);

  public abstract void setDescriptionLines(List<String> list);

  public AccountLogoutBinding(Object _bindingComponent, View _root, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ImageView imageView, NetworkErrorBindingBase networkErrorBindingBase, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
    // The third argument reserves one observable local field slot in ViewDataBinding. The subclass
    // uses slot 0 for the included error cover, so this count must grow if more observed fields
    // are added.
    super(_bindingComponent, _root, 1);
    this.logoutButton = materialButton;
    this.privacyButton = materialButton2;
    this.termsButton = materialButton3;
    this.loginTypeIcon = imageView;
    this.errorCover = networkErrorBindingBase;
    this.deleteAccountText = materialTextView;
    this.logoutDescriptionText = materialTextView2;
  }
}
