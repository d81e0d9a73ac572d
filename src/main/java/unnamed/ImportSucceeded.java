/*
 * Success state; count goes into the toast.
 */
package unnamed;

/** The paper was saved; count is the number of questions found in it. */
public final class ImportSucceeded extends ImportState {
    /**
     * The value is stored as given and is not checked.
     */
    public final int count;

    public ImportSucceeded(int count) {
        this.count = count;
    }
}
