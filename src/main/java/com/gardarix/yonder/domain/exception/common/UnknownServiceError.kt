/*
 * ServiceError for unclassified failures; its message is never null, because a null argument is
 * replaced.
 */
package com.gardarix.yonder.domain.exception.common

class UnknownServiceError(message: String? = null) : ServiceError(message ?: "")
