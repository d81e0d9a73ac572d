/*
 * Shared singleton Action whose perform does nothing, for places that require a callback.
 */
package unnamed;

public final class NoOpCallback implements Action {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // unnamed.Action
    public final void perform() {
        // No-op implementation
    }
}
