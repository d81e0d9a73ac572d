/*
 * Fixed set of moods, each with a stored key, a symbol and a label. MoodLookup.fromKey finds a
 * mood by key, scanning in the order declared here.
 */
package unnamed;

/**
 * The four moods of the Home buttons. key is what the intent extra "mood" and MoodEntry.mood carry.
 */
public enum Mood {
    HAPPY("happy", "\ud83d\ude0a", "开心"),
    CALM("calm", "\ud83d\ude0c", "平静"),
    TIRED("tired", "\ud83d\ude34", "疲惫"),
    LOW("low", "\ud83d\ude22", "难过");

    /**
     * A key stored with an entry must match exactly, because lookup uses equals.
     */
    public final String key;
    public final String emoji;
    public final String label;

    Mood(String key, String emoji, String label) {
        this.key = key;
        this.emoji = emoji;
        this.label = label;
    }
}
