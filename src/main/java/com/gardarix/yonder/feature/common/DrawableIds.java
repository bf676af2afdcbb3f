/*
 * Republishes four raw resource ids from the package's generated R class as public constants, each
 * marked with the @RawRes lint annotation.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.RawRes;

public final class DrawableIds {
    @RawRes
    public static final int ic_navi_check_a = R.raw.ic_navi_check_a;

    @RawRes
    public static final int ic_countdowndeal = R.raw.ic_countdowndeal;

    @RawRes
    public static final int ic_dailyunlock = R.raw.ic_dailyunlock;

    @RawRes
    public static final int ic_giftbox = R.raw.ic_giftbox;
}
