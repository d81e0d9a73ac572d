/*
 * Base for messages that compute their serialized size under a schema and write themselves to a
 * coded output.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessage
{
    protected int memoizedHashCode;
    
    public abstract int computeSerializedSize (Schema schema);
    
    public abstract void writeTo (CodedOutput output) throws IOException;
}
