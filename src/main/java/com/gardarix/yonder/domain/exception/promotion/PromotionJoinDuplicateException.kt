/*
 * Promotion ServiceError built from an error message; its companion constant CODE is 6004.
 */
package com.gardarix.yonder.domain.exception.promotion

import com.gardarix.yonder.domain.exception.common.ServiceError

class PromotionJoinDuplicateException(
    errorMessage: String,
) : ServiceError(errorMessage) {
    companion object {
        const val CODE = 6004
    }
}
