/*
 * Exception that wraps an ErrorBody and uses the data-class toString of that body as its message.
 */
package com.gardarix.yonder.data.datasource.common.remote

class ApiError(
    errorBody: ErrorBody
) : Exception(errorBody.toString()) {

    /**
     * Copied from the body so callers can read the code without keeping the ErrorBody.
     */
    val errorCode: Int = errorBody.code
    val errorMessage: String? = errorBody.message

    companion object
}
