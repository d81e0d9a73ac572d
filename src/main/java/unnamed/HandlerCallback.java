/*
 * Relays each boolean state change to the host's handler as message code 1 carrying the boxed
 * value, for the handler to process.
 */
package unnamed;

public final class HandlerCallback implements StateCallback {
    public final HandlerOwner host;

    public HandlerCallback(HandlerOwner host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean state) {
        HandlerOwner owner = this.host;
        owner.handler.sendMessage(owner.handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
