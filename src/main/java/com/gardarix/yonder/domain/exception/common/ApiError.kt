/*
 * Wraps an ErrorBody, exposing its code and message; its toString becomes the exception message.
 */
package com.gardarix.yonder.domain.exception.common

import app.error.ErrorBody

class ApiError(errorBody: ErrorBody) : Exception(errorBody.toString()) {
    val errorCode = errorBody.code
    val errorMessage = errorBody.message

    companion object {}
}
