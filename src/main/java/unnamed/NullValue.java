/*
 * All NullValue instances are equal under isSameAs and share hash -1. Encoding writes the ASN.1
 * NULL tag 5 with zero content bytes, and the length comes from getLengthOfEncoding(0, withID).
 */
package unnamed;

import java.io.IOException;

/**
 * The singleton NULL value, encoded with empty contents.
 */
public final class NullValue extends Asn1Primitive {

    public static final NullValue INSTANCE = new NullValue();

    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override
    public final boolean isSameAs(Asn1Primitive elm) {
        return elm instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final void encodeTo(Asn1OutputStream w, boolean withID) throws IOException {
        w.writeEncoded(5, withID, EMPTY_BYTES);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withID) {
        return Asn1OutputStream.getLengthOfEncoding(0, withID);
    }

    @Override
    public final String toString() {
        return "NULL";
    }
}
