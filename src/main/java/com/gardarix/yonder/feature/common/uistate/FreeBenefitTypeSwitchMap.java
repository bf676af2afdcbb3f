/*
 * Builds a lookup table from each FreeBenefitType ordinal to a case number: COUNTDOWN_DEAL 1,
 * DAILY_UNLOCK 2, VOUCHER 3, and 0 for any other constant.
 */
package com.gardarix.yonder.feature.common.uistate;

import com.gardarix.yonder.domain.model.promotion.FreeBenefitType;

// Maps FreeBenefitType ordinals to switch case indexes.
public final class FreeBenefitTypeSwitchMap {
    public static final int[] $SwitchMap$com$gardarix$yonder$domain$model$promotion$FreeBenefitType;

    static {
        int[] map = new int[FreeBenefitType.values().length];
        // Each store is guarded on its own, so if the enum at run time lacks one constant, only
        // that entry stays 0.
        try {
            map[FreeBenefitType.COUNTDOWN_DEAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FreeBenefitType.DAILY_UNLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FreeBenefitType.VOUCHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardarix$yonder$domain$model$promotion$FreeBenefitType = map;
    }
}
