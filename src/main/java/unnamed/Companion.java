/*
 * Holds only the kind number that tells which companion object is meant.
 */
package unnamed;

/** The companion objects of the app's Kotlin classes, one class chosen by kind (15: ExamType's). */
public final class Companion {
    public final int kind;

    public Companion(int kind) {
        this.kind = kind;
    }
}
