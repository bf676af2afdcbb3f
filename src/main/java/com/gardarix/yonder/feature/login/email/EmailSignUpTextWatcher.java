/*
 * Forwards each completed text change to the held fragment's updateSignUpButton, ignoring the
 * edit's position and content.
 */
package com.gardarix.yonder.feature.login.email;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailSignUpTextWatcher implements TextWatcher {
    public final EmailSignUpFragment fragment;
    
    public EmailSignUpTextWatcher(final EmailSignUpFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // The Editable is unused, so the fragment gets no hint of which field changed, and one
        // instance may serve several fields.
        this.fragment.updateSignUpButton();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
