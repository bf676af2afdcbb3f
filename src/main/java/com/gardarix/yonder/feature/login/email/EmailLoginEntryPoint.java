/*
 * Declares the no-argument inject that EmailLoginFragmentBase calls on first attach.
 */
package com.gardarix.yonder.feature.login.email;

public interface EmailLoginEntryPoint {
  void inject();
}
