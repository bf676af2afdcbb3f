/*
 * Base for viewer DRM errors, adding an optional numeric code to message and cause.
 */
package com.gardarix.yonder.domain.exception.viewer

open class DRMException(
    open val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause)
