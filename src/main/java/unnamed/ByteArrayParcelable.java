/*
 * Carries a byte array across Android Parcels by writing it as field 2 inside a header block that
 * ParcelWriter opens and closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR;
    public final byte[] data;

    static {
        CREATOR = new ParcelCreator(6);
    }

    public ByteArrayParcelable(final byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The returned position must reach finishHeader after the last field is written, or the
        // block is never closed.
        final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
