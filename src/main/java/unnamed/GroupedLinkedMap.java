package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups values by key in a linked list of nodes ordered by access.
 */
public class GroupedLinkedMap<K extends OfferHandler, V> {
    /**
     * This is a sentinel node. An empty list has head.next and head.prev both pointing to head;
     * head.prev is the least recently used end and head.next the newest.
     */
    public final LinkedNode<K, V> head = new LinkedNode<>();
    public final Map<K, LinkedNode<K, V>> nodesByKey = new HashMap<>();

    /**
     * Adds value to the node for the given key, creating the node in the least recently used position if needed.
     *
     * <p>
     * Note - The key is offered when we already contain an entry with the same key.
     * </p>
     */
    public void put(K key, V value) {
        LinkedNode<K, V> node = nodesByKey.get(key);
        if (node == null) {
            node = new LinkedNode<>(key);
            insertNode(node);
            nodesByKey.put(key, node);
        } else {
            // The key stored at the first put keeps standing for the group, so the incoming
            // duplicate is offered.
            key.offer();
        }
        node.add(value);
    }

    /**
     * Inserts a node in the LRU position after removing the node from its current position, if it has one.
     */
    public final void insertNode(LinkedNode<K, V> node) {
        // Removing a fresh node is harmless because its prev and next point to itself.
        removeNode(node);
        node.prev = head.prev;
        node.next = head;
        linkNode(node);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (LinkedNode<K, V> current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Strips the trailing ", " left after the last entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    /**
     * Moves the node for the given key to the most recently used position, removes its last value and returns it or null if there
     * are no values for the given key.
     *
     * <p>
     * Note - The key is offered when we already contain an entry with the same key.
     * </p>
     */
    @Nullable
    public V get(K key) {
        LinkedNode<K, V> node = nodesByKey.get(key);
        if (node == null) {
            // An unknown key still gets an empty node linked at the newest end, and evictEldest
            // later sweeps it out.
            node = new LinkedNode<>(key);
            nodesByKey.put(key, node);
        } else {
            key.offer();
        }

        moveToNewest(node);

        return node.removeLastValue();
    }

    /**
     * Removes and returns a value starting from the least recently used position or null if there are no values left in the cache.
     */
    @Nullable
    public V evictEldest() {
        // Walks from the oldest node toward head. Empty nodes are dropped on the way until a value
        // is found.
        for (LinkedNode<K, V> last = head.prev; !last.equals(head); last = last.prev) {
            V removed = last.removeLastValue();
            if (removed != null) {
                return removed;
            } else {
                // Empty nodes are removed as they are passed.
                removeNode(last);
                nodesByKey.remove(last.key);
                // The key is offered only after its node is unlinked and unmapped.
                last.key.offer();
            }
        }
        return null;
    }

    /**
     * Moves the given node to the most recently used position.
     */
    public final void moveToNewest(LinkedNode<K, V> newest) {
        removeNode(newest);
        newest.prev = head;
        newest.next = head.next;
        linkNode(newest);
    }

    /**
     * Updates the linked list chain to remove the given node.
     * <p>
     * This method does not mutate the given node.
     * </p>
     */
    public static <K, V> void removeNode(LinkedNode<K, V> node) {
        // The node's own prev and next are left stale, so callers reassign them before linkNode.
        node.prev.next = node.next;
        node.next.prev = node.prev;
    }

    /**
     * Updates the linked list chain to insert the given node.
     * <p>
     * This method does not mutate the given node.
     * </p>
     */
    public static <K, V> void linkNode(LinkedNode<K, V> node) {
        node.next.prev = node;
        node.prev.next = node;
    }

    /**
     * Linked list model helper class that contain values and are able to point to the next and previous list items.
     *
     * @param <K> The type of the key used as a proxy for the values stored in this node.
     * @param <V> The type of values stored in this node.
     */
    public static class LinkedNode<K, V> {
        public final K key;
        public LinkedNode<K, V> next;
        public LinkedNode<K, V> prev;
        public List<V> values;

        public LinkedNode() {
            this(null);
        }

        /**
         * A new node links to itself, so it can be passed to removeNode before it is in any list.
         */
        public LinkedNode(K key) {
            this.next = this;
            this.prev = this;
            this.key = key;
        }

        @Nullable
        public V removeLastValue() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }
}
