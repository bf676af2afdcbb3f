/*
 * Calls updateSignUpButton on the sign-up fragment after every edit of the field this watcher is
 * added to.
 */
package com.gardarix.yonder.feature.login.email;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailSignUpChangeWatcher implements TextWatcher {
    public final EmailSignUpFragment fragment;
    
    public EmailSignUpChangeWatcher(final EmailSignUpFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Called once the Editable already holds the new text, including text that is set
        // programmatically.
        this.fragment.updateSignUpButton();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
