package com.gardarix.yonder.feature.library.download.title

// Mutable set that forwards every operation to [actual].
class DelegatingSet<E>(private val actual: MutableSet<E>): MutableSet<E> by actual {
    /**
     * The no-arg form wraps a new insertion-ordered LinkedHashSet.
     */
    constructor(): this(mutableSetOf())
}
