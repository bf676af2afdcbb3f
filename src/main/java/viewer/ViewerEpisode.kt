/*
 * Every field has a default, so ViewerEpisode() builds with no arguments.
 */
package viewer

data class ViewerEpisode (
    val id: Long = 0L,
    val no: String = "",
    val name: String? = null
)
