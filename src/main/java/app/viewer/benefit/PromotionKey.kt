/*
 * Gives promotion key strings their own type through an inline value class.
 */
package app.viewer.benefit

@JvmInline
value class PromotionKey(val key: String)
