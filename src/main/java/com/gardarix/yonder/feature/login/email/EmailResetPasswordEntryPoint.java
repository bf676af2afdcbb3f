/*
 * Declares the injection method that EmailResetPasswordFragmentBase calls with itself.
 */
package com.gardarix.yonder.feature.login.email;

public interface EmailResetPasswordEntryPoint {
  void inject(EmailResetPasswordFragment emailResetPasswordFragment);
}
