/*
 * Handles a chosen move for one row of the card-order dialog. It swaps two entries of the shared
 * order list in place, then calls MoveCallback to persist the order and redraw.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "上移"/"下移" menu of one row of the Home card-order dialog: swaps the section at `index` with its
 * neighbour, then lets the MoveCallback store and apply the order.
 */
public final class MoveOptionListener implements DialogInterface.OnClickListener {
    /**
     * Labels of the moves offered for this row, in the same order as the dialog items.
     */
    public final List actions;
    public final int index;
    public final ArrayList order;
    public final MoveCallback callback;

    public MoveOptionListener(List actions, int index, ArrayList order, MoveCallback callback) {
        this.actions = actions;
        this.index = index;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the offered actions, which hold only the moves possible for this row.
        int other = "上移".equals(this.actions.get(which)) ? this.index - 1 : this.index + 1;
        // Example: index 2 with "上移" swaps positions 2 and 1. The order list is the same object
        // MoveCallback saves, so this in-place swap is exactly what gets stored.
        Collections.swap(this.order, this.index, other);
        this.callback.invoke();
    }
}
