/*
 * Service error declaring no members; it is built through the implicit no-argument constructor.
 */
package com.gardarix.yonder.domain.exception.auth;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class SignUpRequiredException extends ServiceError {
}
