/*
 * Holds raw bytes as an ASN.1 primitive written with tag 12, the UTF8String tag, and turns them
 * back into text with a table-driven UTF-8 decoder. Equality compares the bytes, and toString
 * returns the decoded text, which is null for malformed input.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue2 extends Asn1Primitive implements Asn1Encodable {
    public final byte[] bytes;

    public OctetStringValue2(final byte[] bytes) {
        this.bytes = bytes;
    }

    // Table-driven UTF-8 decoder; returns null after reporting malformed input.
    @Override
    public final String decodeUtf8() {
        final int value = Utf8Flags.VALUE;
        final byte[] bytes = this.bytes;
        final int length = bytes.length;
        // One UTF-16 unit per input byte is always enough, because a sequence of n bytes yields at
        // most n units; four bytes give two.
        final char[] array = new char[length];
        final short[] first = Utf8Tables.FIRST;
        final int inputLength = bytes.length;
        int in = 0;
        int out = 0;
        decode:
        while (in < inputLength) {
            int next = in + 1;
            final byte lead = bytes[in];
            if (lead < 0) {
                // For a lead byte with the high bit set, the table entry holds the starting code
                // point bits above its low byte and the first state in the low byte.
                final short entry = Utf8Tables.FIRST[lead & 0x7F];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;
                while (true) {
                    // A negative state ends the sequence: -2 rejects it, and any other negative
                    // value emits the code point.
                    if (state < 0) {
                        if (state == -2) {
                            break;
                        }
                        if (codePoint <= 65535) {
                            if (out >= length) {
                                break;
                            }
                            array[out] = (char) codePoint;
                            out++;
                        }
                        else {
                            if (out >= length - 1) {
                                break;
                            }
                            final int low = out + 1;
                            // Supplementary code points become a surrogate pair. 55232 is 0xD800
                            // minus 0x10000 >>> 10, so U+1F600 gives 0xD83D and then 0xDE00.
                            array[out] = (char) ((codePoint >>> 10) + 55232);
                            out += 2;
                            array[low] = (char) (codePoint & 0x3FF | 0xDC00);
                        }
                        in = next;
                        continue decode;
                    }
                    // A sequence cut off by the end of input fails in the same way as a rejected
                    // one.
                    if (next >= bytes.length) {
                        break;
                    }
                    final byte continuation = bytes[next];
                    codePoint = codePoint << 6 | continuation & 0x3F;
                    // The next state is looked up from the current state plus the continuation
                    // byte's high nibble.
                    state = Utf8Tables.TRANSITIONS[state + ((continuation & 0xFF) >>> 4)];
                    next++;
                }
            } else if (out < length) {
                array[out] = (char) lead;
                in = next;
                out++;
                continue;
            }
            out = -1;
            break;
        }
        if (out >= 0) {
            return new String(array, 0, out);
        }
        Logger2.error("Invalid UTF-8 input");
        return null;
    }

    @Override
    public final boolean asn1Equals(final Asn1Primitive asn1Primitive) {
        return asn1Primitive instanceof OctetStringValue2 && Arrays.equals(this.bytes, ((OctetStringValue2) asn1Primitive).bytes);
    }

    @Override
    public final int hashCode() {
        return InsetsCallbackBase.hashBytes(this.bytes);
    }

    @Override
    public final void encode(final Asn1OutputStream s, final boolean b) throws IOException {
        s.writeEncoded(12, b, this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(final boolean b) {
        return Asn1OutputStream.lengthOf(this.bytes.length, b);
    }

    @Override
    public final String toString() {
        return this.decodeUtf8();
    }
}
