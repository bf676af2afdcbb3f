/*
 * Calls EmailSignUpFragment.updateSignUpButton after each change to a watched field; the before
 * and during callbacks do nothing.
 */
package com.gardarix.yonder.feature.login.email;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailSignUpInputWatcher implements TextWatcher {
    public final EmailSignUpFragment fragment;
    
    public EmailSignUpInputWatcher(final EmailSignUpFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Keeps no state of its own; every edit, including one that empties the field, triggers
        // the same call.
        this.fragment.updateSignUpButton();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
