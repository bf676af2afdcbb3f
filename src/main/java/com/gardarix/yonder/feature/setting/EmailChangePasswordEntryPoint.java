/*
 * Component view that the email-change fragment base casts to and injects through once.
 */
package com.gardarix.yonder.feature.setting;

public interface EmailChangePasswordEntryPoint {
   void inject(EmailChangePasswordFragment fragment);
}
