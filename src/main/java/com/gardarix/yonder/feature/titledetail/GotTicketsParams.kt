/*
 * Returns the given event params, or an empty map when they are null.
 */
package com.gardarix.yonder.feature.titledetail

internal class GotTicketsParams(
    private val eventParams: Map<String, String>?
) : () -> Map<String, Any> by {
    eventParams ?: emptyMap()
}
