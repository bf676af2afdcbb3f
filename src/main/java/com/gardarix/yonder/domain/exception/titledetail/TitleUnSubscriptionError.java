/*
 * ServiceError subtype with no fields or arguments; the type itself is its only information.
 */
package com.gardarix.yonder.domain.exception.titledetail;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class TitleUnSubscriptionError extends ServiceError {
    public TitleUnSubscriptionError() {
    }
}
