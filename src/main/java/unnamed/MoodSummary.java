/*
 * Immutable result holding one mood, its count and the total it was counted against, such as 3 of
 * 10 entries.
 */
package unnamed;

/** The most frequent mood of a period: how often it occurs among total entries. */
public final class MoodSummary {
    public final Mood mood;
    public final int count;
    public final int total;

    public MoodSummary(Mood mood, int count, int total) {
        // Throws NullPointerException at once for a null mood.
        mood.getClass();
        this.mood = mood;
        this.count = count;
        this.total = total;
    }
}
