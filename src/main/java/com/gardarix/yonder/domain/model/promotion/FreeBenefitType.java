/*
 * Three free-benefit kinds: countdown deal, daily unlock, and voucher.
 */
package com.gardarix.yonder.domain.model.promotion;

public enum FreeBenefitType {
    COUNTDOWN_DEAL,
    DAILY_UNLOCK,
    VOUCHER
}
