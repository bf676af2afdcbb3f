/*
 * Common base exception, built bare, with a nullable message or with a cause.
 */
package com.gardarix.yonder.domain.exception.common

open class ServiceError : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(t: Throwable) : super(t)
}
