/*
 * Parcelable carrier of an IntentSender, an Intent, flags and a request code; the HolderCreator in
 * CREATOR rebuilds instances from parcels.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder implements Parcelable {
    public static final Creator<PendingIntentHolder> CREATOR = new HolderCreator(7);
    public final IntentSender sender;
    public final Intent intent;
    public final int flags;
    public final int requestCode;

    public PendingIntentHolder(IntentSender intentSender, Intent intent, int flags, int requestCode) {
        this.sender = intentSender;
        this.intent = intent;
        this.flags = flags;
        this.requestCode = requestCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // getClass() makes a null parcel fail with NullPointerException before anything is
        // written.
        parcel.getClass();
        // The write order is the parcel format, so a reader must take the sender, the intent, the
        // flags and the request code back in this same order.
        parcel.writeParcelable(this.sender, i);
        parcel.writeParcelable(this.intent, i);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.requestCode);
    }
}
