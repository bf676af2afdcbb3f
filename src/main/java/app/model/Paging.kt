/*
 * One page of items with total, offset, limit and a more-flag; the no-arg constructor builds an
 * empty page.
 */
package app.model

data class Paging<T> (
    val total: Long,
    val offset: Int,
    val limit: Int,
    val data: List<T>,
    val hasMore: Boolean
) {
    constructor() : this(0, 0, 0, emptyList(), false)
}
