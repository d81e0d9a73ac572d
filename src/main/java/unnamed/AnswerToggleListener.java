/*
 * Each listener captures whether its row was expanded when it was bound. A click removes or adds
 * that position accordingly, then asks the adapter to rebind only that one row.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

/**
 * Answer toggle of a question row: flips the bound position in the adapter's set of expanded
 * positions, then redraws that row.
 */
public final class AnswerToggleListener implements View.OnClickListener {
    public final boolean expanded;
    public final ItemAdapter adapter;
    public final int position;

    public AnswerToggleListener(boolean expanded, ItemAdapter adapter, int position) {
        this.expanded = expanded;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashSet expandedPositions = (LinkedHashSet) this.adapter.expanded;
        if (this.expanded) {
            // The int is boxed to an Integer, matching the boxed positions the set holds.
            expandedPositions.remove(this.position);
        } else {
            expandedPositions.add(this.position);
        }
        this.adapter.notifyItemChanged(this.position);
    }
}
