// Stand-in for the receiver of an error-forwarding function reference: takes the thrown error.
package unnamed;

public interface ErrorHandler {
    void handleError(Throwable error);
}
