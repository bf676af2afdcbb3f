/*
 * Holds a title tag, identified by id, whose name may be null.
 */
package app.titledetail

data class Tag(
    val id: Long,
    val name: String?,
)
