/*
 * Holds an error's numeric code and optional message text.
 */
package app.error

data class ErrorBody(val code: Int, val message: String?)
