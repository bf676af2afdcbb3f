/*
 * Binds the email reset form so that the submit button's enabled state tracks whether the email
 * field holds text. A two-way text listener sets a dirty bit and requests a rebind on every edit,
 * and executeBindings then reads the field directly. A full invalidation also rounds the button
 * corners and attaches that listener to the input.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.login.LoginViewIds;
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout;

import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class EmailResetPasswordBindingImpl extends EmailResetPasswordBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(LoginViewIds.email_reset_password_title, 2);
        viewIds.put(LoginViewIds.email_reset_password_description, 3);
        viewIds.put(LoginViewIds.title_email, 4);
        viewIds.put(LoginViewIds.input_layout_email, 5);
        viewIds.put(LoginViewIds.email_address, 6);
        viewIds.put(LoginViewIds.help, 7);
    }

    /**
     * Bit 1 means the email text changed. The listener synchronizes on the outer binding, the same
     * lock executeBindings uses when it clears the flags.
     */
    public final InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (EmailResetPasswordBindingImpl.this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    /**
     * Bit 1 is an email text change and bit 2 a full invalidation. Field initializers run after
     * super returns, so invalidateAll in the constructor body overwrites this -1.
     */
    public long dirtyFlags = -1;

    public EmailResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private EmailResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (MaterialTextView) bindings[1],
                (TextInputEditText) bindings[6],
                (MaterialTextView) bindings[7],
                (BottomTextAlignmentTextInputLayout) bindings[5]
        );

        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for every id without storing anything; no variables are declared for this
        // layout.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isEmailProvided = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The submit button is enabled once an email has been typed.
        if ((dirtyFlags & 0x3L) != 0) {
            Editable emailFieldText = this.emailInput.getText();
            String email = (emailFieldText != null) ? emailFieldText.toString() : null;
            boolean emailExists = (email != null ? email.length() : 0) > 0;
            isEmailProvided = emailExists;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setEnabled(isEmailProvided);
        }
        // Only a full invalidation attaches the watcher, so it is added once per invalidateAll
        // rather than on every keystroke.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setCornerRadius(
                    this.submitButton,
                    this.submitButton.getResources().getDimension(DimenRes.default_round_radius)
            );
            TextBindingAdapter.setTextWatcher(this.emailInput, null, emailTextListener);
        }
    }
}
