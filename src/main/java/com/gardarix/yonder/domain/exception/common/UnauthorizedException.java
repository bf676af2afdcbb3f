/*
 * ServiceError subtype that exposes one shared, final static ERROR_CODE_LIST, assigned once during
 * class initialization from the two codes 1004 and 1005.
 */
package com.gardarix.yonder.domain.exception.common;

import androidx.compose.foundation.e_2;

import java.util.List;

public final class UnauthorizedException extends ServiceError {
    public static final Companion Companion = new Companion();
    public static final List<Integer> ERROR_CODE_LIST;

    static {
        ERROR_CODE_LIST = e_2.x0(new Integer[]{1004, 1005});
    }

    public static final class Companion {
    }
}
