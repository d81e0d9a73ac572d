/*
 * Continuation frame for MoodStore.runSuspend: invokeSuspend stores the resumed value in result,
 * flags state, and re-enters runSuspend with this object as its continuation.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public final MoodStore owner;
    public CapturedState frame;
    public int state;
    public Object result;

    public ContinuationWrapper(MoodStore moodStore, ContinuationBase completion) {
        super(completion);
        this.owner = moodStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // set the high bit before re-entering the suspending call
        this.state |= 0x80000000;
        return this.owner.runSuspend(null, this);
    }
}
