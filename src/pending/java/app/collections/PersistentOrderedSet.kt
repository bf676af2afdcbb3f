/*
 * Stores an immutable insertion-ordered set as a doubly linked chain inside a persistent hash map,
 * where each element is keyed to an OrderedEntry that holds its previous and next element. add and
 * remove return a new set with updated first, last and map, or this same set when nothing changes.
 */
package app.collections

import androidx.compose.runtime.Recomposer
import config.SdkConfig
import immutablemap.PersistentHashMap
import util.collections.PersistentSet

/**
 * Persistent set that keeps insertion order by storing, for each element,
 * links to its previous and next element. [SdkConfig.END_OF_CHAIN] marks
 * a missing neighbour.
 */
class PersistentOrderedSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, OrderedEntry>
) : AbstractSet<E>(), PersistentSet<E> {

    override fun remove(element: E): PersistentOrderedSet<E> {
        val entry: OrderedEntry = map.get(element) ?: return this
        var map = this.map
        val hash = element.hashCode()
        val node = map.node
        val newNode = node.v(hash, 0, element)
        // The map is replaced only if the node call returns a different node: a null result gives
        // the empty map, and anything else gives a map one element smaller.
        if (node !== newNode) {
            if (newNode == null) {
                map = PersistentHashMap.EMPTY as PersistentHashMap<E, OrderedEntry>
            } else {
                map = PersistentHashMap(newNode, map.size - 1)
            }
        }
        val end = SdkConfig.END_OF_CHAIN
        val prev = entry.prev
        val hasPrev = prev !== end
        val next = entry.next
        // Relink the neighbours around the removed element.
        if (hasPrev) {
            // The !! relies on every linked neighbour having its own entry in the map.
            val prevEntry = map.get(prev as E)!!
            map = map.put(prev as E, OrderedEntry(prevEntry.prev, next))
        }
        if (next !== end) {
            val nextEntry = map.get(next as E)!!
            map = map.put(next as E, OrderedEntry(prev, nextEntry.next))
        }
        // Example: removing b from a, b, c links a forward to c and c back to a, and keeps first a
        // and last c; removing a instead makes b the first element.
        val newFirst = if (prev === end) next else first
        val newLast = if (next !== end) last else prev
        return PersistentOrderedSet(newFirst, newLast, map)
    }

    override fun add(element: E): PersistentOrderedSet<E> {
        if (map.containsKey(element as E)) {
            return this
        }
        if (isEmpty()) {
            return PersistentOrderedSet(element, element,
                    map.put(element as E, OrderedEntry()))
        }

        // Example: adding b to a set holding only a links a forward to b, links b back to a and
        // onward to END_OF_CHAIN, and makes b the last element.
        val lastKey = this.last
        val oldLast = map.get(lastKey as E)!!
        return PersistentOrderedSet(first, element,
                map.put(lastKey as E, OrderedEntry(oldLast.prev, element)).put(element as E,
                        OrderedEntry(lastKey, SdkConfig.END_OF_CHAIN)))
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> {
        return OrderedIterator(first, map)
    }

    companion object {
        @JvmField
        val EMPTY = PersistentOrderedSet<Any?>(SdkConfig.END_OF_CHAIN, SdkConfig.END_OF_CHAIN,
                PersistentHashMap.EMPTY as PersistentHashMap<Any?, OrderedEntry>)
    }
}
