package unnamed;

/**
 * Declares nothing beyond ErrorLogger; it only tags implementing types.
 */
public interface MarkerInterface extends ErrorLogger {
    // Marker interface - no methods required
}
