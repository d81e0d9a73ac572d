/*
 * Holds the state of a suspended FileContentReader.readInternal call, with fields that keep the
 * reader, an open FileInputStream and data across suspension; invokeSuspend stores the resume
 * value and re-enters readInternal with this continuation.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationBase {
    public final FileContentReader owner;
    public FileInputStream stream;
    public int flags;
    public Object input;
    public Object data;

    public FileReadContinuation(FileContentReader owner, ContinuationBase next) {
        super(next);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // marks the continuation as resumed before re-entering the suspend function
        this.flags |= Integer.MIN_VALUE;
        return FileContentReader.readInternal(this.owner, this);
    }
}
