/*
 * A ServiceError subtype that adds no fields or methods of its own.
 */
package com.gardarix.yonder.feature.promotion.template.normal.model;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class UnKnownPromotionTypeException extends ServiceError {
}
