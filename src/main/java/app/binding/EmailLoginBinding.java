/*
 * Binds the email login form: three state setters and two text-change listeners each OR a bit into
 * dirtyFlags and request a rebind, and executeBindings uses those bits to update views. Bit 1 is
 * uiState, 2 is password validity, 4 is email validity, 8 is email text, 16 is password text and
 * 32 is a full refresh from invalidateAll. From them it works out whether the login button is
 * enabled and shows or hides the progress indicator for the InProgress state. On a full refresh it
 * also rounds the button's corners and attaches the two listeners to the text fields.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.login.LoginViewIds;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;
import com.gardarix.yonder.feature.login.uistate.LoginUiState;

import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class EmailLoginBinding
extends LoginBinding {
    /**
     * Maps layout view ids to slots 3 to 11 of the bindings array. Slots 0, 1 and 2 (root, login
     * button, progress indicator) are not in it.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Listener whose onChange marks the email text as changed with bit 8.
     */
    public final EmailTextWatcher emailWatcher = new EmailTextWatcher();
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 32.
     */
    public long dirtyFlags = -1L;
    public final PasswordTextWatcher passwordWatcher = new PasswordTextWatcher();

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(LoginViewIds.title_email, 3);
        viewIdMap.put(LoginViewIds.input_layout_email, 4);
        viewIdMap.put(LoginViewIds.email_address, 5);
        viewIdMap.put(LoginViewIds.title_password, 6);
        viewIdMap.put(LoginViewIds.input_layout_password, 7);
        viewIdMap.put(LoginViewIds.email_login_password, 8);
        viewIdMap.put(LoginViewIds.email_login_sign_up, 9);
        viewIdMap.put(LoginViewIds.middle_dot, 10);
        viewIdMap.put(LoginViewIds.login_emial_forget_password, 11);
    }

    public EmailLoginBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the slot count, one more than the highest index used.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    private EmailLoginBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialTextView)bindings[1], (TextInputEditText)bindings[5], (TextInputEditText)bindings[8], (MaterialTextView)bindings[9], (BottomTextAlignmentTextInputLayout)bindings[4], (BottomTextAlignmentTextInputLayout)bindings[7], (MaterialTextView)bindings[11], (CircularProgressIndicator)bindings[2]);
        MaterialTextView middleDot = (MaterialTextView)bindings[10];
        MaterialTextView titleEmail = (MaterialTextView)bindings[3];
        MaterialTextView titlePassword = (MaterialTextView)bindings[6];
        this.loginButton.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.progressIndicator.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        // The first bind runs with bit 32, the only bit that attaches the text listeners and
        // rounds the button.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copied and cleared under the lock; bits set by a concurrent setter after this point
            // drive the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginUiState state = this.uiState;
        Boolean passwordValid = this.passwordInputValid;
        Boolean emailValid = this.emailInputValid;
        // 33 is bits 1 and 32: the progress state is worked out again only when uiState changed or
        // on a full refresh.
        boolean inProgress = (dirty & 33L) != 0L ? state instanceof LoginUiState.InProgress : false;
        // The login button is enabled only when both fields have text and both inputs are valid.
        boolean hasEmail;
        // 62 is bits 2, 4, 8, 16 and 32, every input that can change the button's enabled state.
        // Bits 2048/1024 record whether the email field has text; the later pairs 512/256 and
        // 128/64 extend the chain, so each later input is read only if every earlier test passed.
        if ((dirty & 62L) != 0L) {
            Editable editable = this.emailField.getText();
            String email = editable != null ? editable.toString() : null;
            hasEmail = (email != null ? email.length() : 0) > 0;
            if ((dirty & 62L) != 0L) {
                // For example, email text a@b has length 3, so hasEmail is true and bit 2048 is
                // set; empty or null text sets bit 1024.
                dirty = hasEmail ? (dirty | 2048L) : (dirty | 1024L);
            }
        } else {
            hasEmail = false;
        }
        boolean hasBoth;
        // The password text is read only when the email has text; otherwise hasBoth stays false.
        if ((dirty & 2048L) != 0L) {
            Editable editable = this.passwordField.getText();
            String password = editable != null ? editable.toString() : null;
            hasBoth = (password != null ? password.length() : 0) > 0;
        } else {
            hasBoth = false;
        }
        if ((dirty & 62L) != 0L) {
            if (!hasEmail) {
                hasBoth = false;
            }
            if ((dirty & 62L) != 0L) {
                dirty = hasBoth ? (dirty | 512L) : (dirty | 256L);
            }
        } else {
            hasBoth = false;
        }
        // safeUnbox turns a null Boolean into false, so a validity that was never set counts as
        // invalid.
        boolean emailAccepted = (dirty & 512L) != 0L ? ViewDataBinding.safeUnbox(emailValid) : false;
        if ((dirty & 62L) != 0L) {
            if (!hasBoth) {
                emailAccepted = false;
            }
            if ((dirty & 62L) != 0L) {
                dirty = emailAccepted ? (dirty | 128L) : (dirty | 64L);
            }
        } else {
            emailAccepted = false;
        }
        // Password validity is checked only when the email was accepted (bit 128).
        boolean passwordAccepted = (dirty & 128L) != 0L ? ViewDataBinding.safeUnbox(passwordValid) : false;
        // Worked trace: invalidateAll gives dirty 32. With both fields filled and both validities
        // true, bits 2048, 512 and 128 are set and the button is enabled. If emailInputValid is
        // null instead, bit 64 is set and the button stays disabled.
        boolean loginEnabled = (dirty & 62L) != 0L ? (emailAccepted ? passwordAccepted : false) : false;
        if ((dirty & 62L) != 0L) {
            this.loginButton.setEnabled(loginEnabled);
        }
        // Only a full refresh reaches this block, so the corner radius and text listeners are
        // applied once per invalidateAll, not on every keystroke.
        if ((dirty & 32L) != 0L) {
            View button = this.loginButton;
            ViewBindingAdapters.setCornerRadius(button, button.getResources().getDimension(DimenRes.default_round_radius));
            TextBindingAdapter.setTextWatcher(this.emailField, null, this.emailWatcher);
            TextBindingAdapter.setTextWatcher(this.passwordField, null, this.passwordWatcher);
        }
        if ((dirty & 33L) != 0L) {
            // True only while the state is InProgress; any other state, null included, gives
            // false.
            ViewBindingAdapters.setVisibility(this.progressIndicator, inProgress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void setEmailInputValid(Boolean emailInputValid) {
        this.emailInputValid = emailInputValid;
        synchronized (this) {
            // Bit 4 feeds only the enabled-state chain; it leaves the progress indicator alone.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public final void setPasswordInputValid(Boolean passwordInputValid) {
        this.passwordInputValid = passwordInputValid;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(42);
        this.requestRebind();
    }

    @Override
    public final void setUiState(LoginUiState uiState) {
        this.uiState = uiState;
        synchronized (this) {
            // Apart from 32, bit 1 is the only bit that affects the progress indicator, and it
            // does not re-check the login button, since 1 & 62 = 0.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(46);
        this.requestRebind();
    }

    class EmailTextWatcher
    implements InverseBindingListener {

        EmailTextWatcher() {
        }

        @Override
        public void onChange() {
            synchronized (EmailLoginBinding.this) {
                // Bit 8 reruns the enabled-state chain, so typing in the email field makes the
                // binding read its text again.
                EmailLoginBinding.this.dirtyFlags |= 8L;
            }
            EmailLoginBinding.this.requestRebind();
        }
    }

    class PasswordTextWatcher
    implements InverseBindingListener {

        PasswordTextWatcher() {
        }

        @Override
        public void onChange() {
            synchronized (EmailLoginBinding.this) {
                // Bit 16 does the same for the password field.
                EmailLoginBinding.this.dirtyFlags |= 16L;
            }
            EmailLoginBinding.this.requestRebind();
        }
    }

}
