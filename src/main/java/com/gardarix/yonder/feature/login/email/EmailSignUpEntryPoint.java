/*
 * Declares the injection method that EmailSignUpFragmentBase calls with itself once.
 */
package com.gardarix.yonder.feature.login.email;

public interface EmailSignUpEntryPoint {
  void inject(EmailSignUpFragment emailSignUpFragment);
}
