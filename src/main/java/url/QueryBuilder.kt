/*
 * Joins name=value pairs with '&' and returns them as an OkHttp request body of the given media
 * type.
 */
package url

import okhttp3.MediaType as q_2
import okhttp3.RequestBody as u_2
import okhttp3.RequestBody.Companion.toRequestBody

class QueryBuilder(val baseUrl: q_2) {
    val query: StringBuilder = StringBuilder()

    fun addParameter(value: Any, name: String) {
        query.append("&$name=$value")
    }

    /**
     * Call addParameter at least once first, because deleteCharAt(0) fails on an empty builder.
     * For example, "&a=5&b=x" becomes "a=5&b=x".
     */
    fun build(): u_2 {
        // Drop the leading '&' added by the first parameter.
        val queryString = query.deleteCharAt(0).toString()
        return queryString.toRequestBody(baseUrl)
    }
}
