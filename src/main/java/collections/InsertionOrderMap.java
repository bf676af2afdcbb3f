package collections;

import java.util.HashMap;

/**
 * This is a class used to map data in insertion order. When you insert the same pair more than once
 * the original pair stays unchanged.
 */
public final class InsertionOrderMap<K, V> extends IterableLinkedMap<K, V> {
    /**
     * Gives constant-time findNode in place of the base linear scan; must hold exactly the keys
     * present in the list.
     */
    public final HashMap<K, IterableLinkedMap.Node<K, V>> entryIndex = new HashMap<>();

    @Override
    public final V put(K key, V value) {
        IterableLinkedMap.Node<K, V> currentNode = findNode(key);
        if (currentNode != null) {
            return (V) currentNode.value;
        }
        IterableLinkedMap.Node<K, V> newNode = new IterableLinkedMap.Node<>(key, value);
        this.size++;
        IterableLinkedMap.Node<K, V> last = this.end;
        if (last == null) {
            this.start = newNode;
        } else {
            last.next = newNode;
            newNode.prev = last;
        }
        this.end = newNode;
        // Every new node must be indexed here, since findNode consults only this map.
        this.entryIndex.put(key, newNode);
        return null;
    }

    @Override
    public final IterableLinkedMap.Node<K, V> findNode(K key) {
        return this.entryIndex.get(key);
    }

    @Override
    public final V remove(K key) {
        // super.remove looks the node up through this index, so the key is dropped only
        // afterwards.
        V oldValue = (V) super.remove(key);
        this.entryIndex.remove(key);
        return oldValue;
    }
}
