/*
 * Unwraps a comment API response into its result, or throws a CommentApiException chosen by the
 * numeric server code. A successful response whose result is null also reaches the throw, so
 * callers get a non-null value or an exception.
 */
package app.comment.result

import com.gardarix.yonder.data.entity.comment.CommentBaseResultEntity
import com.gardarix.yonder.domain.model.comment.CommentApiException

// Returns the result of a successful response, otherwise maps the server code to a comment exception.
fun <T> CommentBaseResultEntity<T>.unwrapResult(): T =
    result.takeIf { success }
        ?: throw when (code.toInt()) {
            5009 ->
                CommentApiException
                    .CommentWriteTimeLimitException()

            // Only this case passes the server message on; a null message becomes an empty string
            // here and in the fallback.
            3003 ->
                CommentApiException
                    .CommentWriteLimitByUMonException(message ?: "")

            5001 ->
                CommentApiException
                    .CommentReportAlreadyException()

            else ->
                CommentApiException
                    .CommentUndefinedException(
                        errorCode = code,
                        errorMessage = message ?: "",
                    )
        }
