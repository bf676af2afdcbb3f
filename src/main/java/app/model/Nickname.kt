/*
 * Wraps a single name string as its own value type.
 */
package app.model

data class Nickname(val name: String)
