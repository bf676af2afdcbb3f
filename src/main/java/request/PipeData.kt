/*
 * Contract a request must meet: url, method, headers and a nullable body are abstract, while the
 * delay pair defaults to off and zero.
 */
package request

import body.RequestBody

/** One request the billing HTTP client sends. */
interface PipeData {
    val url: String
    val method: String
    val headers: PermissionPreferencesHolder
    val body: RequestBody?

    /** A test switch that holds the request back for [delayMillis] before it is sent. */
    val isDelayEnabled: Boolean get() = false
    val delayMillis: Long get() = 0L
}
