/*
 * Shows the login progress indicator only while the UI state is InProgress. setUiState records bit
 * 1, invalidateAll sets bit 2, and executeBindings applies visibility when either bit is present.
 * The buttons are only mapped into fields and are not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.login.LoginViewIds;
import com.gardarix.yonder.feature.login.uistate.LoginUiState;

import binding.BindingTags;

public final class LoginBindingImpl extends LoginBindingBase {

  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    // Each id maps to a slot in the bindings array. Slots 6, 7, 8, 10 and 11 feed the button
    // fields; the other slots are located but not kept.
    sparseIntArray.put(LoginViewIds.logo_container, 2);
    sparseIntArray.put(LoginViewIds.app_logo, 3);
    sparseIntArray.put(LoginViewIds.subtitle, 4);
    sparseIntArray.put(LoginViewIds.login_button_container, 5);
    sparseIntArray.put(LoginViewIds.btn_login_fb, 6);
    sparseIntArray.put(LoginViewIds.btn_login_google, 7);
    sparseIntArray.put(LoginViewIds.btn_login_email, 8);
    sparseIntArray.put(LoginViewIds.guideline_footer, 9);
    sparseIntArray.put(LoginViewIds.btn_terms, 10);
    sparseIntArray.put(LoginViewIds.btn_privacy, 11);
  }

  public LoginBindingImpl(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, viewIds));
  }

  private LoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, (MaterialButton) bindings[8], (MaterialButton) bindings[6],
      (MaterialButton) bindings[7], (MaterialButton) bindings[11], (MaterialButton) bindings[10],
      (CircularProgressIndicator) bindings[1]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressIndicator.setTag(null);
    view.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object obj) {
    // Rejects every id, so the UI state can only be set through setUiState.
    return false;
  }

  @Override
  public final void setUiState(LoginUiState loginUiState) {
    this.uiState = loginUiState;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(46);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 alone is enough because executeBindings masks with 3, which includes it.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i1) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long j;
    synchronized (this) {
      j = this.dirtyFlags;
      // Snapshot and clear under the lock, so a setUiState call during this pass schedules another
      // pass.
      this.dirtyFlags = 0L;
    }
    LoginUiState loginUiState = this.uiState;
    long j2 = j & 3;
    boolean z = false;
    // Example: after setUiState with an InProgress state, j is 1, j & 3 is 1 and z becomes true.
    // Any other state, or null, leaves z false, and false is passed to setVisibility.
    if (j2 != 0 && (loginUiState instanceof LoginUiState.InProgress)) {
      z = true;
    }
    if (j2 != 0) {
      ViewBindingAdapters.setVisibility(this.progressIndicator, z);
    }
  }
}
