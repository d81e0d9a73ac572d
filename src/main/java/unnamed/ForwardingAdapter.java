/*
 * Final ForwardingBase subclass that only hands its target to the superclass constructor.
 */
package unnamed;

public final class ForwardingAdapter extends ForwardingBase {

    public ForwardingAdapter(ForwardingTarget forwardingTarget) {
        super(forwardingTarget);
    }
}
