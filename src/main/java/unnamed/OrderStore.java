/*
 * Stores and restores the Home section order as one comma-joined string. loadOrder repairs what it
 * reads against the fixed key set, so callers always get each known key exactly once. saveOrder
 * writes whatever list it is given and relies on the next load to clean it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Order of the Home sections (keys "plan", "mood", "anniversary"), kept in the private prefs file
 * "home_order" under "order" as the keys joined by ",".
 */
public final class OrderStore {
    /**
     * Serves both as the set of valid keys and as the fallback order. A new section needs its key
     * added here, or loadOrder drops it.
     */
    private static final String[] DEFAULT_ORDER = {"plan", "mood", "anniversary"};

    public final SharedPreferences prefs;

    public OrderStore(Context context) {
        this.prefs = context.getSharedPreferences("home_order", Context.MODE_PRIVATE);
    }

    // A fresh list each call. Unknown or repeated stored keys are dropped; known keys missing from
    // the stored order are appended in the default order.
    public final List loadOrder() {
        ArrayList order = new ArrayList();
        String stored = this.prefs.getString("order", null);
        if (stored != null) {
            // Example: a stored "mood,x,mood" gives [mood], and the default loop then appends plan
            // and anniversary, giving [mood, plan, anniversary]. An empty stored string splits to
            // one unknown key and yields the default order.
            for (String key : stored.split(",")) {
                if (isKnown(key) && !order.contains(key)) {
                    order.add(key);
                }
            }
        }
        for (String key : DEFAULT_ORDER) {
            if (!order.contains(key)) {
                order.add(key);
            }
        }
        return order;
    }

    public final void saveOrder(List order) {
        StringBuilder sb = new StringBuilder();
        for (Object key : order) {
            // Commas go only between keys, so [plan, mood] is saved as "plan,mood".
            if (sb.length() > 0) {
                sb.append(',');
            }
            // A non-String element throws ClassCastException before anything is written.
            sb.append((String) key);
        }
        this.prefs.edit().putString("order", sb.toString()).apply();
    }

    private static boolean isKnown(String key) {
        for (String known : DEFAULT_ORDER) {
            if (known.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
