/*
 * Base holding a parent FontTable, a volatile cancelled flag and timing fields; onAttach does
 * nothing by default.
 */
package unnamed;

public class TransitionBase
{
    public TransitionBase(FontTable parent)
    {
        this.parent = parent;
    }

    public void onAttach(FontTable table, FontDataInput input) { }

    /**
     * volatile so a cancel set on one thread is seen by others.
     */
    public volatile boolean cancelled;
    public long timestamp;
    public long duration;
    public String label;
    public final FontTable parent;
}
