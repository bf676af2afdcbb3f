/*
 * Maps the sign-up layout into its base class's fields and binds nothing else; with no variables,
 * executeBindings just clears the dirty flags. The root must be a ScrollView at slot 0, and the
 * other views come from the 19 slots given to mapBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.login.LoginViewIds;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;

import binding.BindingTags;

public final class SignUpBindingImpl extends SignUpBinding {

  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    // Slots 1, 2, 3, 6, 9 and 12 hold guidelines and labels that mapBindings finds but no field
    // stores; the other slots feed the base constructor.
    sparseIntArray.put(LoginViewIds.guideline_start, 1);
    sparseIntArray.put(LoginViewIds.guideline_end, 2);
    sparseIntArray.put(LoginViewIds.text_view_email, 3);
    sparseIntArray.put(LoginViewIds.input_layout_email, 4);
    sparseIntArray.put(LoginViewIds.edit_text_email, 5);
    sparseIntArray.put(LoginViewIds.text_view_password, 6);
    sparseIntArray.put(LoginViewIds.input_layout_password, 7);
    sparseIntArray.put(LoginViewIds.edit_text_password, 8);
    sparseIntArray.put(LoginViewIds.text_view_repeat_password, 9);
    sparseIntArray.put(LoginViewIds.input_layout_repeat_password, 10);
    sparseIntArray.put(LoginViewIds.edit_text_repeat_password, 11);
    sparseIntArray.put(LoginViewIds.text_view_user_name, 12);
    sparseIntArray.put(LoginViewIds.input_layout_user_name, 13);
    sparseIntArray.put(LoginViewIds.edit_text_user_name, 14);
    sparseIntArray.put(LoginViewIds.check_box, 15);
    sparseIntArray.put(LoginViewIds.text_view_check, 16);
    sparseIntArray.put(LoginViewIds.text_view_check_error, 17);
    sparseIntArray.put(LoginViewIds.button_sign_up, 18);
  }

  public SignUpBindingImpl(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, null, viewIds));
  }

  private SignUpBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Each index must match its viewIds entry, for example slot 18 for the sign-up button and 15
    // for the checkbox.
    super(dataBindingComponent, view, (MaterialButton) bindings[18], (MaterialCheckBox) bindings[15], (TextInputEditText) bindings[5], (TextInputEditText) bindings[8], (TextInputEditText) bindings[11], (TextInputEditText) bindings[14], (BottomTextAlignmentTextInputLayout) bindings[4], (BottomTextAlignmentTextInputLayout) bindings[7], (BottomTextAlignmentTextInputLayout) bindings[10], (BottomTextAlignmentTextInputLayout) bindings[13], (MaterialTextView) bindings[16], (MaterialTextView) bindings[17]);
    // invalidateAll overwrites this below, so the value matters only before the constructor
    // finishes.
    this.dirtyFlags = -1L;
    ((ScrollView) bindings[0]).setTag(null);

    view.setTag(BindingTags.dataBinding, this);

    invalidateAll();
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
      // Any nonzero value makes hasPendingBindings true until the next executeBindings clears it.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object x1) {
    // Reports every id as handled without storing a value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i1) {
    // No observable fields were registered, so there is nothing to react to.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing is all that is needed because no view depends on a variable, and it stops
    // hasPendingBindings from staying true.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
