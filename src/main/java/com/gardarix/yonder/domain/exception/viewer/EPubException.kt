/*
 * An open, subclassable exception carrying an optional numeric code besides its message and cause.
 */
package com.gardarix.yonder.domain.exception.viewer

/**
 * Message and cause are also passed to Exception, so standard Throwable handling sees them; all
 * three default to null.
 */
open class EPubException(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message, cause)
