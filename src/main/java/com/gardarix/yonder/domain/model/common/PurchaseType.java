/*
 * Four purchase methods, with UNDEFINED listed first and therefore having ordinal 0.
 */
package com.gardarix.yonder.domain.model.common;

public enum PurchaseType {
    UNDEFINED,
    COIN,
    VOUCHER,
    DAILY_UNLOCK;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
