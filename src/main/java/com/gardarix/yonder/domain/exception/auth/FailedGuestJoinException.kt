/*
 * Authentication failure for a failed guest join, always wrapping the cause.
 */
package com.gardarix.yonder.domain.exception.auth

class FailedGuestJoinException(cause: Throwable) : AuthenticationException(cause)
