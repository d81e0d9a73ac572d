/*
 * Wraps an InputStream and checks a caller-supplied pending list: any read that returns data
 * throws when the list is non-empty, while end of stream (-1) is returned without the check. close
 * walks the same list before closing the wrapped stream, and rethrows any Throwable unchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends StreamWrapperBase
{
    public static final int NO_FLAGS;
    /**
     * The constructor keeps the given list itself rather than a copy of it, so later changes made
     * by the creator are seen on every read and close.
     */
    public final ArrayList pending;

    static
    {
        NO_FLAGS = 0;
    }

    @Override
    public final int read(byte[] buffer) throws IOException
    {
        int bytesRead = in.read(buffer);
        // The check runs only after the wrapped read, so bytes may already be in the buffer when
        // the exception is thrown.
        if (bytesRead != -1)
        {
            Iterator it = pending.iterator();
            if (it.hasNext())
            {
                throw ThrowHelpers.unexpectedPending(it);
            }
        }
        return bytesRead;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException
    {
        int bytesRead = in.read(buffer, offset, length);
        if (bytesRead != -1)
        {
            Iterator it = pending.iterator();
            if (it.hasNext())
            {
                throw ThrowHelpers.unexpectedPending(it);
            }
        }
        return bytesRead;
    }

    public GuardedInputStream(InputStream inputStream, ArrayList pending)
    {
        super(inputStream);
        this.pending = pending;
    }

    @Override
    public final void close()
    {
        try
        {
            ArrayList pending = this.pending;
            int size = pending.size();
            int i = 0;
            while (i < size)
            {
                Object entry = pending.get(i);
                i++;
                // A non-null entry calls AppUtils.fail() and returns before super.close(), so on
                // that path the wrapped stream is left open.
                if (entry != null)
                {
                    AppUtils.fail();
                    return;
                }
                // a null entry raises a NullPointerException, which is ignored
                try
                {
                    throw null;
                }
                catch (Throwable ignored)
                {
                }
            }
            super.close();
        }
        catch (Throwable t)
        {
            // Lets an IOException from super.close() escape even though this close declares no
            // checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int read() throws IOException
    {
        int val = in.read();
        if (val != -1)
        {
            Iterator it = pending.iterator();
            if (it.hasNext())
            {
                throw ThrowHelpers.unexpectedPending(it);
            }
        }
        return val;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
