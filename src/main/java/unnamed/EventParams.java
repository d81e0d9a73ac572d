/*
 * Wraps a Bundle of event parameters and exposes lookup by key, a defensive copy, iteration, and
 * typed reads of the "value" and "currency" entries; parcelling writes a fresh copy of the bundle
 * rather than the held instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class EventParams extends x1 implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new p3(28);
    public final Bundle data;

    public EventParams(Bundle data) {
        this.data = data;
    }

    public final Object getEntry(String key) {
        return this.data.get(key);
    }

    public final Bundle copyData() {
        return new Bundle(this.data);
    }

    @Override
    public final Iterator iterator() {
        return new le1(this);
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = e91.M(dest, 20293);
        e91.A(dest, 2, copyData());
        e91.O(dest, token);
    }

    public final Double getValue() {
        // Bundle.getDouble yields 0.0 when "value" is missing or not a double, so this never
        // returns null and cannot tell an absent value from zero.
        return Double.valueOf(this.data.getDouble("value"));
    }

    public final String getCurrency() {
        // Returns null when no "currency" entry is stored.
        return this.data.getString("currency");
    }
}
