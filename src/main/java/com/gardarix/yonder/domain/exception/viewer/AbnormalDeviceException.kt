/*
 * DRMException with a default abnormal-device message; code and cause default to null.
 */
package com.gardarix.yonder.domain.exception.viewer

class AbnormalDeviceException(
    override val code: Int? = null,
    override val message: String? = "Abnormal device is detected.",
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)
