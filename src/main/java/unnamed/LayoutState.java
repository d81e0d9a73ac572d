/*
 * Mutable cursor for one layout pass over a recycler list that tracks the current adapter
 * position, the step direction and the space left to fill. Views come from the scrap list,
 * searched by position, when that list is set. Otherwise they come from the recycler, and the
 * position then advances by the direction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutState {

    public boolean recycle;
    public int itemOffset;
    public int availableSpace;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int scrollingOffset;
    public int extraSpace;
    public int noRecycleSpace;
    public int lastScrollDelta;
    public List scrapList;
    public boolean infinite;

    public final void updateAnchorPosition(View assignedView) {
        int result = Integer.MAX_VALUE;
        View closestVisChild = null;
        int closestVisDelta = result;
        for (int i = 0; i < scrapList.size(); i++) {
            View visibleChild = ((RecyclerView.ViewHolder)scrapList.get(i)).itemView;
            RecyclerLayoutParams layoutParams = (RecyclerLayoutParams)visibleChild.getLayoutParams();
            if (visibleChild == assignedView || layoutParams.viewHolder.isRemoved()) continue;
            // Delta is the distance ahead in the layout direction: with current 5 and direction
            // -1, candidates at 3, 4 and 7 give 2, 1 and -2, so position 4 wins.
            int delta = (layoutParams.viewHolder.getLayoutPosition() - currentPosition) * itemDirection;
            if (delta >= 0 && delta < closestVisDelta) {
                closestVisDelta = delta;
                closestVisChild = visibleChild;
                if (delta == 0) break;
            }
        }
        // When no candidate lies at or ahead of the current position, the position becomes -1.
        if (closestVisChild == null) currentPosition = -1;
        else currentPosition = ((RecyclerLayoutParams)closestVisChild.getLayoutParams()).viewHolder.getLayoutPosition();
    }

    public final View getViewForPosition(Recycler recycler) {
        if (scrapList != null) {
            for (int i = 0; i < scrapList.size(); i++) {
                View visibleChild = ((RecyclerView.ViewHolder)scrapList.get(i)).itemView;
                RecyclerLayoutParams layoutParams = (RecyclerLayoutParams)visibleChild.getLayoutParams();
                if (!layoutParams.viewHolder.isRemoved() && currentPosition == layoutParams.viewHolder.getLayoutPosition()) {
                    updateAnchorPosition(visibleChild);
                    return visibleChild;
                }
            }
            // While a scrap list is present, a miss returns null and the recycler is not asked.
            return null;
        }
        int prevPosition = currentPosition;
        currentPosition += itemDirection;
        return recycler.getViewForPosition(prevPosition);
    }

}
