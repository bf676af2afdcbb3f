/*
 * Enumerates three free benefit kinds, with ordinals following declaration order.
 */
package com.gardarix.yonder.data.entity.common;

public enum FreeBenefitTypeEntity {
    COUNTDOWN_DEAL,
    DAILY_UNLOCK,
    VOUCHER
}
