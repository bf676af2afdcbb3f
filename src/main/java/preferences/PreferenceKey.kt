/*
 * Lets any type name its preferences entry by one string key.
 */
package preferences

/** A preferences entry named by [key]. */
interface PreferenceKey {
    val key: String
}
