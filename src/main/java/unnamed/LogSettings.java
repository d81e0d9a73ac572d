/*
 * Immutable bundle of a logging level, a set of handlers and a formatter, passed around together.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogSettings {
    public final Level level;
    public final Set handlers;
    public final LogFormatter formatter;

    public LogSettings(Level level, Set handlers, LogFormatter formatter) {
        this.level = level;
        this.handlers = handlers;
        this.formatter = formatter;
    }
}
