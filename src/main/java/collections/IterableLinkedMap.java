/*
 * Keeps key/value pairs in a doubly linked chain of immutable nodes: put appends at the end unless
 * the key exists, findNode scans from start, and remove unlinks a node and patches start and end.
 * iterator() returns an AscendingIterator bounded by the current start and end and records it in a
 * weak map. remove calls onRemove on every recorded iterator before unlinking, so each can step
 * past the node while its links are intact. equals, hashCode and toString all walk entries through
 * iterator(), so each call records an iterator too.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Aiming to be simple for collecting data and iterating over it. Because this is actually a double-linked
 * list, the order is guaranteed by the {@link Iterator}.
 *
 * @param <K> type of keys
 * @param <V> type of values
 */
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Keys are weakly held, so iterators the caller drops can be collected and stop getting remove
     * callbacks; only the key set is read.
     */
    public final WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> start;

    public int size = 0;
    public Node<K, V> end;

    /**
     * Entries must match pairwise in list order, so two maps holding the same pairs inserted in a
     * different order are unequal even though their hashCode agrees.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
        if (this.size != iterableLinkedMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> otherIterator = iterableLinkedMap.iterator();
        while (it.hasNext() && otherIterator.hasNext()) {
            Map.Entry<K, V> next = it.next();
            Object otherNext = otherIterator.next();
            if ((next == null && otherNext != null) || (next != null && !next.equals(otherNext))) {
                return false;
            }
        }
        return (it.hasNext() || otherIterator.hasNext()) ? false : true;
    }

    /**
     * Linear scan from start using the stored key's equals; returns null when the key is absent or
     * the list is empty.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> node = this.start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Sum of entry hashes, so order does not matter: entries hashing to 3 and 5 give 8 either way,
     * and an empty map gives 0.
     */
    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            hash += it.next().hashCode();
        }
        return hash;
    }

    /**
     * An existing key keeps its old value: put(a,1) then put(a,2) returns 1 and the entry stays
     * a=1. Only a new key is appended at the end, and that call returns null.
     */
    public V put(K key, V value) {
        Node<K, V> currentNode = findNode(key);
        if (currentNode != null) {
            return currentNode.value;
        }
        Node<K, V> newNode = new Node<>(key, value);
        this.size++;
        Node<K, V> last = this.end;
        if (last == null) {
            this.start = newNode;
        } else {
            last.next = newNode;
            newNode.prev = last;
        }
        this.end = newNode;
        return null;
    }

    /**
     * Returns the removed value, or null when the key is missing, in which case size and the
     * iterators are left alone.
     */
    public V remove(K key) {
        Node<K, V> removed = findNode(key);
        if (removed == null) {
            return null;
        }
        this.size--;
        // Iterators are told first, while removed.prev and removed.next still point into the list,
        // because their onRemove steps over the node through those links.
        if (!this.iterators.isEmpty()) {
            Iterator<SupportRemove<K, V>> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().onRemove(removed);
            }
        }
        Node<K, V> prev = removed.prev;
        Node<K, V> next = removed.next;
        if (prev != null) {
            prev.next = next;
        } else {
            this.start = next;
        }
        Node<K, V> following = removed.next;
        if (following != null) {
            following.prev = prev;
        } else {
            this.end = prev;
        }
        removed.next = null;
        removed.prev = null;
        return removed.value;
    }

    /**
     * The iterator's end bound is the tail at this moment, so nodes appended later are not visited
     * by it; registering it lets later removals reach it.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.start, this.end);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Immutable entry: key and value are final and setValue throws, so a value changes only by
     * removing and re-putting the key. hashCode is key hash XOR value hash.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            K k = this.key;
            Object otherKey = node.key;
            Object ownValue = this.value;
            return k.equals(otherKey) && ownValue.equals(node.value);
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Iterator over the live list with no fixed end bound; mStart marks the before-first state, in
     * which hasNext reads the map's current start.
     */
    public final class ForwardIterator extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> currentNode;
        public boolean mStart = true;

        @Override
        public final void onRemove(Node<K, V> node) {
            Node<K, V> current = this.currentNode;
            // If the node it last returned is removed, it falls back to that node's predecessor,
            // whose next link remove then rewires to the successor; with no predecessor it returns
            // to before-first and rereads start.
            if (node == current) {
                Node<K, V> previous = current.prev;
                this.currentNode = previous;
                this.mStart = previous == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.mStart) {
                return IterableLinkedMap.this.start != null;
            }
            Node<K, V> node = this.currentNode;
            return (node == null || node.next == null) ? false : true;
        }

        @Override
        public final Node<K, V> next() {
            Node<K, V> node;
            if (this.mStart) {
                this.mStart = false;
                node = IterableLinkedMap.this.start;
            } else {
                Node<K, V> current = this.currentNode;
                node = current != null ? current.next : null;
            }
            this.currentNode = node;
            return this.currentNode;
        }
    }

    public abstract static class SupportRemove<K, V> {
        public abstract void onRemove(Node<K, V> node);
    }

    /**
     * cursor is the next node to return and expectedEnd the last one; subclasses choose the
     * direction through getForwardNode and getBackwardNode.
     */
    public abstract static class BaseIterator<K, V> extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> expectedEnd;
        public Node<K, V> cursor;

        public abstract Node<K, V> getBackwardNode(Node<K, V> node);

        public abstract Node<K, V> getForwardNode(Node<K, V> node);

        public BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.expectedEnd = expectedEnd;
            this.cursor = start;
        }

        /**
         * Trace on A,B,C with cursor A and end C: removing C moves the end back to B, so A and B
         * are visited; removing A moves the cursor to B. Removing a node that is both cursor and
         * end clears both.
         */
        @Override
        public final void onRemove(Node<K, V> node) {
            Node<K, V> oldEnd = this.expectedEnd;
            if (oldEnd == node && node == this.cursor) {
                this.cursor = null;
                this.expectedEnd = null;
            }
            Node<K, V> currentEnd = this.expectedEnd;
            if (currentEnd == node) {
                this.expectedEnd = getBackwardNode(currentEnd);
            }
            Node<K, V> current = this.cursor;
            if (current == node) {
                Node<K, V> newEnd = this.expectedEnd;
                this.cursor = (current == newEnd || newEnd == null) ? null : getForwardNode(current);
            }
        }

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        /**
         * Returns the cursor and advances it unless it was the end bound; once exhausted it
         * returns null rather than throwing.
         */
        @Override
        public final Node<K, V> next() {
            Node<K, V> node = this.cursor;
            Node<K, V> last = this.expectedEnd;
            this.cursor = (node == last || last == null) ? null : getForwardNode(node);
            return node;
        }
    }

    public static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> getBackwardNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> getForwardNode(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks prev links, so for it moving backward means following next.
     */
    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> getBackwardNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> getForwardNode(Node<K, V> node) {
            return node.prev;
        }
    }
}
