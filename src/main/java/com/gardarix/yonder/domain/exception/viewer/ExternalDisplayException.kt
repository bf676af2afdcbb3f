/*
 * DRMException with a default external-display message; code and cause default to null.
 */
package com.gardarix.yonder.domain.exception.viewer

class ExternalDisplayException(
    override val code: Int? = null,
    override val message: String? = "External display is detected.",
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)
