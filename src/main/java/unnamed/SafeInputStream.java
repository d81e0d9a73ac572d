/*
 * Wraps a buffered stream so bulk reads go through Checks.readFully, turning a zero or negative
 * count into end of stream.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reports end of stream as -1 whenever nothing could be read.
 */
public final class SafeInputStream extends FilterInputStream {

    public SafeInputStream(BufferedInputStream in) {
        super(in);
    }
    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {

        // A zero-length request returns 0 without touching the stream.
        if (len == 0)
            return 0;

        int count = Checks.readFully(in, buffer, off, len);
        if (count > 0)
            return count;
        else
            return -1;
    }
}
