/*
 * Injects dependencies into an AccountActivity; ActivityInjectionListener calls it once.
 */
package com.gardarix.yonder.feature.account;

public interface AccountActivityInjector {
    void injectAccountActivity(AccountActivity accountActivity);
}
