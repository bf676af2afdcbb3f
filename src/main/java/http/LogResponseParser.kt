/*
 * Returns the raw response body unchanged as the parse result.
 */
package http

/** The billing gateway's log endpoint answers with text that nothing reads. */
class LogResponseParser : response.ResponseParser<String>() {
    override fun parse(response: String): String = response
}
