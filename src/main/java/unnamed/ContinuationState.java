/*
 * Resumable state for a ContinuationOwner: resume records the value, sets the top bit of bits and
 * hands this object back to owner.invoke with a null first argument, returning its result.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    @Override
    public final Object resume(Object value) {
        result = value;
        bits |= 0x80000000;

        return owner.invoke(null, this);
    }

    public ContinuationState(ContinuationOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    public final ContinuationOwner owner;
    public Object result;
    public ContinuationOwner parent;
    public FileReader frame;
    public boolean started;
    public int bits;
}
