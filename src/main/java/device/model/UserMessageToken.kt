/*
 * Pairs a user id with a message token; either may be null.
 */
package device.model

data class UserMessageToken(
    val userIdNo: String?,
    val token: String?,
)
