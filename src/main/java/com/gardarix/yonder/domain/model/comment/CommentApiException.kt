/*
 * Sealed set of comment API failures that format an error code and message into one exception
 * text, both empty unless given.
 */
package com.gardarix.yonder.domain.model.comment

sealed class CommentApiException(errorCode: String = "", errorMessage: String = "") : Exception("errorCode : $errorCode , errorMessage : $errorMessage") {

    class CommentWriteTimeLimitException : CommentApiException()
    class CommentReportAlreadyException : CommentApiException()
    /**
     * Only the message is forwarded, so the code part of the text stays empty.
     */
    class CommentWriteLimitByUMonException(val errorMessage: String) : CommentApiException(errorMessage = errorMessage)

    class CommentUndefinedException(val errorCode: String, val errorMessage: String) : CommentApiException(errorCode, errorMessage)
}
