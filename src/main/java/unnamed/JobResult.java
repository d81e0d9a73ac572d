/*
 * Four result states, each with a fixed integer code from 0 to 3.
 */
package unnamed;

public enum JobResult {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    JobResult(int code) {
        this.code = code;
    }
}
