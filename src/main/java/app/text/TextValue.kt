/*
 * Inline wrapper for a string; toString yields the bare string.
 */
package app.text

@JvmInline
value class TextValue(val value: String) {
    override fun toString(): String = value
}
