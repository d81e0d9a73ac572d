/*
 * Failure state that carries the reason shown to the user.
 */
package unnamed;

/** The import stopped; message is shown after "导入失败：". */
public final class ImportFailed extends ImportState {
    public final String message;

    public ImportFailed(String message) {
        // A null message is rejected at construction.
        message.getClass();
        this.message = message;
    }
}
