/*
 * Builds a FontWeight lookup table: MEDIUM gives 1, SEMI_BOLD 2, BOLD 3, and every other constant
 * 0, the default int value.
 */
package com.gardarix.yonder.feature.common.utils;

import com.gardarix.yonder.feature.common.uistate.FontWeight;

// Maps FontWeight ordinals to switch case indexes.
public final class FontWeightSwitchMap {
    public static final int[] $SwitchMap$com$gardarix$yonder$feature$common$uistate$FontWeight;

    static {
        // Sized by values() so each ordinal is in range; a NoSuchFieldError for one constant
        // leaves just its entry at 0.
        int[] map = new int[FontWeight.values().length];
        try {
            map[FontWeight.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FontWeight.SEMI_BOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FontWeight.BOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardarix$yonder$feature$common$uistate$FontWeight = map;
    }
}
