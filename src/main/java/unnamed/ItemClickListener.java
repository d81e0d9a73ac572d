/*
 * Callback receiving a clicked ListItem together with its index.
 */
package unnamed;

public interface ItemClickListener {
    void onItemClick(ListItem item, int index);
}
