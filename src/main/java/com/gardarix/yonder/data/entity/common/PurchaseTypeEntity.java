/*
 * Declares four purchase kinds, starting with NONE at ordinal zero.
 */
package com.gardarix.yonder.data.entity.common;

public enum PurchaseTypeEntity {
    NONE,
    COIN,
    VOUCHER,
    DAILY_UNLOCK
}
