/*
 * Wraps a ResultSource, stored in a field typed as ResultValue.
 */
package unnamed;

public final class ResultHolder {
    public ResultHolder(ResultSource source) {
        value = source;
    }

    public final ResultValue value;
}
