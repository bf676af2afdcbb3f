/*
 * Passes the trimmed nickname input to NicknameChangeViewModel after each text change; only
 * afterTextChanged acts, and the other two callbacks are empty.
 */
package com.gardarix.yonder.feature.setting;

import android.text.Editable;
import android.text.TextWatcher;

import util.Checks;

public final class NicknameTextWatcher implements TextWatcher {
   public final NicknameChangeFragment fragment;

   public NicknameTextWatcher(NicknameChangeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      NicknameChangeFragment fragment = this.fragment;
      // Acts only when Checks.isTrue returns false for the input view's focus flag.
      if (!Checks.isTrue(fragment.getBinding().inputView.isFocused())) {
         NicknameChangeViewModel viewModel = fragment.getViewModel();
         Editable text = fragment.getBinding().inputView.getText();
         // Leading and trailing whitespace is trimmed, so "  blue fox " reaches onEditText as
         // "blue fox".
         String nickname = String.valueOf(text != null ? kotlin.text.StringsKt.trim(text) : null);
         viewModel.onEditText(nickname);
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
