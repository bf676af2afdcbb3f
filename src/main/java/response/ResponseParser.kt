/*
 * Each subclass supplies parse for one response type; the base holds no state.
 */
package response

/** Turns a billing gateway's answer text into [T]; a malformed answer throws org.json.JSONException. */
abstract class ResponseParser<T> {
    abstract fun parse(response: String): T
}
