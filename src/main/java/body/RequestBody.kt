/*
 * Turns form fields or text into UTF-8 bytes. The form constructor joins encoded key=value pairs
 * with "&" in map order; for example, the value "a b" becomes "a+b".
 */
package body

import java.net.URLEncoder

/** A request body's bytes: form fields URL-encoded, or plain text. */
class RequestBody(val bytes: ByteArray) {
    constructor(form: Map<String, String>) : this(
        form.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }.toByteArray(Charsets.UTF_8),
    )

    constructor(text: String) : this(text.toByteArray(Charsets.UTF_8))
}
