/*
 * ASN.1 primitive wrapping a byte array that never reports itself as constructed. Equality
 * compares array contents, and only against other OctetStringValue instances; hashing goes through
 * InsetsCallbackBase.arrayHash, and both describe and toString render hex through HexCodec.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends Asn1Primitive implements Asn1Comparable {
    public final byte[] bytes;

    public OctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String describe() {
        return HexCodec.encode(this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive asn1Primitive) {
        if (!(asn1Primitive instanceof OctetStringValue)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((OctetStringValue) asn1Primitive).bytes);
    }

    @Override
    public final int hashCode() {
        return InsetsCallbackBase.arrayHash(this.bytes);
    }

    @Override
    public final void encode(Asn1OutputStream asn1OutputStream, boolean z) throws IOException {
        // Writes the bytes under tag number 22 and passes the z flag through unchanged;
        // encodedLength hands the same flag to Asn1OutputStream.lengthOf.
        asn1OutputStream.writeEncoded(22, z, this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        return Asn1OutputStream.lengthOf(this.bytes.length, z);
    }

    @Override
    public final String toString() {
        return HexCodec.encode(this.bytes);
    }
}
