/*
 * Turns a mood key read from storage back into its Mood. Keys are matched by equals against each
 * constant's key.
 */
package unnamed;

/** Maps a stored mood key back to its Mood. */
public final class MoodLookup {
    private MoodLookup() {
    }

    // null or an unknown key gives null.
    public static Mood fromKey(String key) {
        for (Mood mood : Mood.values()) {
            // The constant's key is the receiver, so a null argument never throws.
            if (mood.key.equals(key)) {
                return mood;
            }
        }
        return null;
    }
}
