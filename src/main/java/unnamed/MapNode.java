/*
 * A map entry whose key and value are fixed at construction, plus prev and next links for chaining
 * nodes in a doubly linked list. Equality and hashing use both key and value.
 */
package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public MapNode prev;
    public MapNode next;

    public MapNode(Object obj, Object obj2) {
        key = obj;
        value = obj2;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Only another MapNode can be equal, not any other Map.Entry implementation. Both key
            // and value must be non-null, or equals and hashCode throw NullPointerException.
            if (obj instanceof MapNode && key.equals(((MapNode) obj).key) && value.equals(((MapNode) obj).value)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        int hashCode = key.hashCode();
        // Key hash XOR value hash follows the Map.Entry hashCode contract.
        return value.hashCode() ^ hashCode;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Always throws, since the value field is final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override // java.lang.Object
    public final String toString() {
        return key + "=" + value;
    }
}
