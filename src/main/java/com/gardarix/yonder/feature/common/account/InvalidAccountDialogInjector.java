/*
 * Declares the injection entry point for InvalidAccountDialogFragment.
 */
package com.gardarix.yonder.feature.common.account;

public interface InvalidAccountDialogInjector {

    void inject(InvalidAccountDialogFragment invalidAlertDialogFragment);
}
