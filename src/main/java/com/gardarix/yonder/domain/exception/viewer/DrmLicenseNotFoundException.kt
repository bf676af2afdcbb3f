/*
 * DRMException whose message must be passed; code and cause default to null.
 */
package com.gardarix.yonder.domain.exception.viewer

class DrmLicenseNotFoundException(
    override val code: Int? = null,
    override val message: String?,
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)
