/*
 * Single callback for row taps; the item type depends on the list.
 */
package unnamed;

/**
 * Row-tap callback handed to ItemAdapter: the row listeners pass it the tapped item (an exam, a
 * school, a job or an anniversary).
 */
public interface ItemClickCallback {
    Object invoke(Object item);
}
