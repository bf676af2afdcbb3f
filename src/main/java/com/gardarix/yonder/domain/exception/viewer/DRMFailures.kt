package com.gardarix.yonder.domain.exception.viewer

/** The licence server could not be reached. */
class DRMHttpException(
    override val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)

/** The DRM agent was refused the phone-state permission it needs. */
class DRMPermissionException(
    override val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : DRMException(code, message, cause)
