// Stand-in for androidx.recyclerview GapWorker.Task (a prefetch request; ordered by SwitchComparator mode 1).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PrefetchRequest {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView mView;
    public int position;
}
