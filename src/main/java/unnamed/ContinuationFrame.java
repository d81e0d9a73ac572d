/*
 * Frame for a FrameOwner: resume stores the result and sets the top bit (0x80000000) of state,
 * keeping its lower bits. It then re-enters owner.invoke with null and this frame, returning that
 * call's value.
 */
package unnamed;

public final class ContinuationFrame extends ContinuationBase {
    public final FrameOwner owner;
    public Object frame;
    public Object result;
    public FrameOwner parent;
    public int state;

    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.state |= 0x80000000;

        return owner.invoke(null, this);
    }

    public ContinuationFrame(FrameOwner owner, ContinuationParent completion) {
        super(completion);
        this.owner = owner;
    }
}
