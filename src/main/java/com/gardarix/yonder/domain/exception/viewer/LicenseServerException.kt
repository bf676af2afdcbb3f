/*
 * DRMException for license server failures; code, message and cause all default to null.
 */
package com.gardarix.yonder.domain.exception.viewer

class LicenseServerException(
    override val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)
