/*
 * Delivers a LoadResult by kind: kind 0 publishes it to an OrderStore target, and any other kind
 * treats target as a String key and passes the result to each Callback queued under that key in
 * PendingCallbacks.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultCallback implements Callback
{
    public final int kind;
    public final Object target;

    public ResultCallback(int i, Object obj)
    {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                LoadResult r = (LoadResult) obj;
                if (r == null)
                {
                    // A null result becomes a LoadResult built with -3 before publishing, so
                    // publish is never handed null.
                    r = new LoadResult(-3);
                }

                OrderStore orderstore = (OrderStore) target;
                orderstore.publish(r);
                return;
            }
        }

        LoadResult result = (LoadResult) obj;
        Object lock = PendingCallbacks.lock;
        ArrayList list;
        int i;
        synchronized (lock)
        {
            MultiMap pending = PendingCallbacks.pending;
            list = (ArrayList) pending.get((String) target);
            if (list == null)
            {
                return;
            }

            // Removing the list while holding the lock means each queued callback runs once; a
            // repeat call for the same key returns at the null check above.
            pending.remove((String) target);
            i = 0;
        }

        for (; i < list.size(); i++)
        {
            ((Callback) list.get(i)).accept(result);
        }
    }
}
