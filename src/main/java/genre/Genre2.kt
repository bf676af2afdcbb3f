/*
 * Lets lists and filters take any genre type by its id and name.
 */
package genre

/** A genre as the lists and filters show it: its id and its name. */
interface Genre2 {
    val id: Long
    val name: String
}
