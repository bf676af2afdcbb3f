/*
 * Base ServiceError for authentication failures, built bare, with a message or with a cause.
 */
package com.gardarix.yonder.domain.exception.auth

import com.gardarix.yonder.domain.exception.common.ServiceError

open class AuthenticationException : ServiceError {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
