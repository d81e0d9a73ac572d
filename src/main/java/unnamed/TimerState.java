/*
 * Three timer states plus ENTRIES, a read-only list over values() in ordinal order, so a saved
 * ordinal maps back through ENTRIES.get(ordinal).
 */
package unnamed;

import java.util.AbstractList;

/** State of the Pomodoro timer; saved by ordinal and read back through ENTRIES. */
public enum TimerState {
    IDLE,
    RUNNING,
    PAUSED;

    public static final Entries ENTRIES = new Entries();

    public static final class Entries extends AbstractList {
        private final TimerState[] values = TimerState.values();

        public final int getSize() {
            return values.length;
        }

        @Override
        public final int size() {
            return values.length;
        }

        @Override
        public final Object get(int index) {
            // A saved ordinal outside 0..2 throws ArrayIndexOutOfBoundsException here.
            return values[index];
        }
    }
}
