/*
 * Immutable value object for one anniversary. equals, hashCode and toString cover all four fields,
 * and backgroundUri is compared and hashed null-aware. Two rows loaded with the same values are
 * therefore equal and hash alike.
 */
package unnamed;

/**
 * One anniversary row of "anniversary_store" (PreferenceStore.loadItems/saveItems). The date is
 * local midnight in epoch milliseconds; backgroundUri is null when the row has no cover image.
 */
public final class Anniversary {
    public final long targetDateMillis;
    public final String id;
    public final String title;
    public final String backgroundUri;

    public Anniversary(long targetDateMillis, String id, String title, String backgroundUri) {
        // getClass() on a null id or title throws NullPointerException, so both are checked before
        // any field is assigned.
        id.getClass();
        title.getClass();
        this.targetDateMillis = targetDateMillis;
        this.id = id;
        this.title = title;
        this.backgroundUri = backgroundUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Anniversary)) {
            return false;
        }
        Anniversary other = (Anniversary) obj;
        return this.targetDateMillis == other.targetDateMillis && this.id.equals(other.id) && this.title.equals(other.title) && java.util.Objects.equals(this.backgroundUri, other.backgroundUri);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme of List.hashCode. A null backgroundUri contributes 0.
        int h = Long.hashCode(this.targetDateMillis);
        h = h * 31 + this.id.hashCode();
        h = h * 31 + this.title.hashCode();
        return h * 31 + (this.backgroundUri == null ? 0 : this.backgroundUri.hashCode());
    }

    @Override
    public final String toString() {
        return "Anniversary(id=" + this.id + ", title=" + this.title + ", targetDateMillis=" + this.targetDateMillis + ", backgroundUri=" + this.backgroundUri + ")";
    }
}
