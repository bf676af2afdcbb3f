/*
 * Error is an ApiResult<Nothing>, so through the out variance one Error value fits any
 * ApiResult<T>. Callers either chain onFailure or fold both cases into one value with handle.
 */
package response

/** What a billing gateway call ended with: the parsed answer, or why there is none. */
sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    data class Error(val info: ErrorInfo) : ApiResult<Nothing>()

    /**
     * Runs block only for Error and returns this unchanged, so further calls can chain on the same
     * result.
     */
    inline fun onFailure(block: (ErrorInfo) -> Unit): ApiResult<T> {
        if (this is Error) block(info)
        return this
    }

    inline fun <R> handle(onSuccess: (T) -> R, onFailure: (ErrorInfo) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Error -> onFailure(info)
    }
}
