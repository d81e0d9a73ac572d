/*
 * Stateless singleton; code compares against INSTANCE.
 */
package unnamed;

/** Nothing is being imported; the screen shows its start hint. */
public final class ImportIdle extends ImportState {
    public static final ImportIdle INSTANCE = new ImportIdle();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private ImportIdle() {
    }
}
