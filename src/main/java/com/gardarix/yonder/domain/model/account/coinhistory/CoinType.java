/*
 * Four coin categories, including UNDEFINED as a fallback value, plus an empty Companion holder.
 */
package com.gardarix.yonder.domain.model.account.coinhistory;

public enum CoinType {
    COST,
    FREE,
    FREE_COIN_EXPIRED,
    UNDEFINED;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
