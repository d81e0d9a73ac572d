/*
 * Keeps two hash maps in step, so an int id and a string name can each be looked up from the
 * other.
 */
package unnamed;

import java.util.HashMap;

public abstract class BidirectionalStringMap {
    public final HashMap idToName = new HashMap(250);
    public final HashMap nameToId = new HashMap(250);

    public final void addMapping(int id, String name) {
        idToName.put(id, name);
        nameToId.put(name, id);
    }
}
