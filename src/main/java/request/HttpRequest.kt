/*
 * Concrete PipeData: the method is fixed, and headers is rebuilt from mediaTypes.value on each
 * read and holds only Content-Type; the delay members keep their defaults.
 */
package request

import body.RequestBody
import com.linecorp.billing.google.network.ContentType

/** A POST to the billing gateway with a body of the given content type. */
class HttpRequest(
    override val url: String,
    val mediaTypes: ContentType,
    override val body: RequestBody?,
) : PipeData {
    override val method: String get() = "POST"
    override val headers: PermissionPreferencesHolder
        get() = PermissionPreferencesHolder(mapOf("Content-Type" to mediaTypes.value))
}
