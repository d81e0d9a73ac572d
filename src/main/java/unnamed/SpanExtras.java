/*
 * A chain of key-to-value bindings that is fixed once frozen: each instance holds its own MultiMap
 * and an optional frozen parent, and lookups and printing walk from an instance up through its
 * parents. merge flattens two chains into one new frozen instance with no parent, and rejects any
 * key bound in both.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class SpanExtras
{
    public static final BindingKey ROOT_KEY = new BindingKey();
    public final MultiMap bindings;
    public final SpanExtras parent;
    /**
     * Set only by freeze; the constructor requires a parent to be frozen before a child can be
     * built on it.
     */
    public boolean frozen = false;

    public static SpanExtras merge(SpanExtras a, SpanExtras b)
    {
        // getClass() here only forces a NullPointerException for a null argument.
        a.getClass();
        SpanExtras empty = EmptySpanExtras.EMPTY;
        if (a == empty)
        {
            return b;
        }
        b.getClass();
        if (b == empty)
        {
            return a;
        }
        // Collecting into a set collapses a and b when they are equal, so merging an instance with
        // itself returns it unchanged.
        Set set = SetFactory.newHashSet(2, a, b);
        if (set.isEmpty())
        {
            return empty;
        }
        if (set.size() == 1)
        {
            return (SpanExtras)set.iterator().next();
        }
        // The first pass sizes the result: c sums binding counts over every ancestor of each
        // input. With a holding 2 bindings over a parent with 1, and b holding 3 with no parent, c
        // is 6.
        int c = 0;
        Iterator iterator = set.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            SpanExtras next = (SpanExtras)iterator.next();
            do
            {
                c += next.bindings.count;
                next = next.parent;
            } while (next != null);
        } while (true);
        if (c == 0)
        {
            return EmptySpanExtras.EMPTY;
        }
        MultiMap b3 = new MultiMap(c);
        Iterator iterator1 = set.iterator();
        do
        {
            if (!iterator1.hasNext())
            {
                break;
            }
            SpanExtras next = (SpanExtras)iterator1.next();
            do
            {
                int i = 0;
                do
                {
                    MultiMap b4 = next.bindings;
                    if (i >= b4.count)
                    {
                        break;
                    }
                    // Each key may appear only once across both chains, parents included; a repeat
                    // fails checkArgument with the duplicated key.
                    Checks.checkArgument(b3.put((BindingKey) b4.keyAt(i), b4.valueAt(i)) == null, "Duplicate bindings: %s", b4.keyAt(i));
                    i++;
                } while (true);
                next = next.parent;
            } while (next != null);
        } while (true);
        // The flat result has no parent, so freeze returns this same new instance.
        return new EmptySpanExtras(null, b3).freeze();
    }

    public SpanExtras(SpanExtras spanExtras, MultiMap multiMap)
    {
        if (spanExtras != null)
        {
            Checks.checkState(spanExtras.frozen);
        }
        this.parent = spanExtras;
        this.bindings = multiMap;
    }

    public final SpanExtras freeze()
    {
        if (!frozen)
        {
            frozen = true;
            SpanExtras spanExtras = this.parent;
            // A frozen instance with no bindings of its own collapses to its parent, so callers
            // must use the returned value rather than the receiver.
            if (spanExtras != null && bindings.isEmpty())
            {
                return spanExtras;
            }
            return this;
        }
        Logger2.fail("Already frozen");
        return null;
    }

    public final boolean hasBindingKey()
    {
        if (!bindings.containsKey(ROOT_KEY))
        {
            SpanExtras spanExtras = this.parent;
            if (spanExtras == null)
            {
                return false;
            }
            if (!spanExtras.hasBindingKey())
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("SpanExtras<");
        SpanExtras c = this;
        while (c != null)
        {
            for (int i = 0; i < c.bindings.count; i++)
            {
                sb.append("[");
                sb.append(c.bindings.valueAt(i));
                sb.append("], ");
            }
            c = c.parent;
        }
        sb.append(">");
        return sb.toString();
    }
}
