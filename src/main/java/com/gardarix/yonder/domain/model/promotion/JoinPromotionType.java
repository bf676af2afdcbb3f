/*
 * Three join-promotion kinds: none, voucher, and coin.
 */
package com.gardarix.yonder.domain.model.promotion;

public enum JoinPromotionType {
    NONE,
    VOUCHER,
    COIN
}
