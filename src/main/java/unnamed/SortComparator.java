/*
 * Breaks ties of another comparator: when it finds two entries equal, they are ordered by
 * endSection ascending, so of two courses starting together the one ending at section 2 comes
 * before one ending at 4.
 */
package unnamed;

import java.util.Comparator;

/**
 * kind 1 orders today's courses: by the wrapped comparator (start section) first, and courses
 * that start together by their end section.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Comparator previous;

    public SortComparator(int kind, Comparator previous) {
        this.kind = kind;
        this.previous = previous;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = this.previous.compare(first, second);
        if (result != 0) {
            return result;
        }
        // Both items must be CourseEntry, otherwise ClassCastException, but the cast is reached
        // only on ties.
        return Integer.compare(((CourseEntry) first).endSection, ((CourseEntry) second).endSection);
    }
}
