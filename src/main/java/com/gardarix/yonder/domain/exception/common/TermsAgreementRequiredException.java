/*
 * ServiceError subtype that exposes error code 1003 through ERROR_CODE and is built with the
 * implicit no-argument constructor.
 */
package com.gardarix.yonder.domain.exception.common;

public final class TermsAgreementRequiredException extends ServiceError {
    public static final int ERROR_CODE = 1003;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
