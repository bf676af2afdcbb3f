/*
 * Runs the sign-up fragment's password check and then its button update after each edit of a
 * watched field.
 */
package com.gardarix.yonder.feature.login.email;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailSignUpValidatingWatcher implements TextWatcher {
    public final EmailSignUpFragment fragment;
    
    public EmailSignUpValidatingWatcher(final EmailSignUpFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // The order is fixed: validatePassword finishes before updateSignUpButton starts, on every
        // change, including clearing the field.
        this.fragment.validatePassword();
        this.fragment.updateSignUpButton();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
