package com.gardarix.yonder.domain.model

/**
 * Returns a data value that has already been checked to be non-null.
 *
 * @param data The data value to unwrap.
 * @return [data] as a non-null value.
 * @throws NullPointerException If [data] is null.
 */
internal object FilterDataNotNullPredicate : (Any?) -> Any {
    /**
     * Throws NullPointerException on null, so callers must have filtered nulls out first.
     */
    override fun invoke(data: Any?): Any = data!!
}
