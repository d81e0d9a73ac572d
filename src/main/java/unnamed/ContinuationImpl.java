/*
 * Frame for a SuspendInvoker owner, holding frame, result, continuation and state between
 * invocations.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase
{
    public final SuspendInvoker owner;
    public Object frame;
    public Object result;
    public ContinuationRef continuation;
    public int state;

    /**
     * Resumes the suspended call with the given result.
     */
    @Override
    public final Object resume(Object value)
    {
        this.result = value;
        // Integer.MIN_VALUE is only the top bit, so the OR sets that bit and leaves the lower bits
        // of state intact before owner.invoke is re-entered with this object.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }

    public ContinuationImpl(SuspendInvoker owner, ContinuationBase completion)
    {
        super(completion);
        this.owner = owner;
    }

}
