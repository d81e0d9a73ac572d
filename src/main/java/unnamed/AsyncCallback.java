/*
 * Declares a payload getter and an execute call taking a request and options.
 */
package unnamed;

public interface AsyncCallback {
    Payload getData();

    Object execute(Request request, Options options);
}
