/*
 * Immutable value object for one mood record, with id, mood, response, note and timestamp all
 * taking part in equality, hashing and the printed form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MoodEntry {

    public final String entryId;

    public final String mood;

    public final String response;

    public final String note;
    public final long timestamp;

    public MoodEntry(String str, String str2, String str3, String str4, long j) {
        // mood and response must be non-null, because getClass() throws NullPointerException on
        // null; entryId and note may be null.
        str2.getClass();
        str3.getClass();
        this.entryId = str;
        this.mood = str2;
        this.response = str3;
        this.note = str4;
        this.timestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoodEntry)) {
            return false;
        }
        MoodEntry moodEntry = (MoodEntry) obj;
        // Intrinsics.areEqual treats two nulls as equal, so entries with a null id or note still
        // compare by value.
        return Intrinsics.areEqual(this.entryId, moodEntry.entryId) && Intrinsics.areEqual(this.mood, moodEntry.mood) && Intrinsics.areEqual(this.response, moodEntry.response) && Intrinsics.areEqual(this.note, moodEntry.note) && this.timestamp == moodEntry.timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds entryId, mood, response and note in that order through combineHash with 31,
        // starting from 0, then adds the timestamp's hash, so equal entries hash alike.
        return Long.hashCode(this.timestamp) + ExceptionUtils.combineHash(this.note, ExceptionUtils.combineHash(this.response, ExceptionUtils.combineHash(this.mood, ExceptionUtils.combineHash(this.entryId, 0, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MoodEntry(id=");
        sb.append(this.entryId);
        sb.append(", mood=");
        sb.append(this.mood);
        sb.append(", response=");
        ExceptionUtils.appendFields(sb, this.response, ", note=", this.note, ", timestamp=");
        return sb.append(this.timestamp).append(")").toString();
    }
}
