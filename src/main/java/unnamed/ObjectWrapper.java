/*
 * Component that passes its host straight to ComponentBase and adds nothing.
 */
package unnamed;

public final class ObjectWrapper extends ComponentBase {
    public ObjectWrapper(ComponentHost host) {
        super(host);
    }
}
