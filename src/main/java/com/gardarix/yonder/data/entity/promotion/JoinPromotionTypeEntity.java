/*
 * Declares three join kinds; VOUCHER precedes COIN, unlike in PurchaseTypeEntity.
 */
package com.gardarix.yonder.data.entity.promotion;

public enum JoinPromotionTypeEntity {
    NONE,
    VOUCHER,
    COIN
}
