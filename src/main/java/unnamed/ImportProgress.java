/*
 * In-progress state that carries the picked file's name.
 */
package unnamed;

/** A file is being parsed; title is the picked file's name shown in the status line. */
public final class ImportProgress extends ImportState {
    public final String title;

    public ImportProgress(String title) {
        // A null title throws at construction.
        title.getClass();
        this.title = title;
    }
}
