/*
 * Converts between UTF-8 bytes and Java strings in one of two ways, selected by mode. Mode 0
 * decodes and encodes by hand with array indexes: it takes ASCII fast paths first and checks each
 * multi-byte sequence. Any other mode decodes with the UTF-8 charset and re-checks the result, and
 * encodes by hand through UnsafeByteWriter at long positions. Malformed bytes raise
 * MalformedInputException on decode, and lone surrogates can raise UnpairedSurrogateException on
 * encode.
 */
package unnamed;

import java.util.Arrays;

public final class Utf8Codec extends JsonFieldReader
{
    public final int mode;

    public Utf8Codec (final int mode)
    {
        this.mode = mode;
    }

    @Override
    public final String decode (final byte[] bytes, int i, final int k) throws MalformedInputException
    {
        switch (mode)
        {
            case 0:
                // Rejects a negative offset or size and any range that runs past the end of the
                // array.
                if (bytes.length - k - i < 0 || i < 0 || k < 0)
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, i, k));
    
                final int limit = i + k;
                // k chars always suffice, because one to three bytes make one char and four bytes
                // make two.
                final char[] chars = new char[k];
                int c = 0;
    
                // The leading ASCII run is copied with no check beyond the sign bit.
                while (i < limit)
                {
                    final byte b = bytes[i];
                    if (b < 0) break;
                    i += 1;
                    chars[c++] = (char) b;
                }
    
                while (i < limit)
                {
                    final byte b = bytes[i++];
                    if (b >= 0)
                    {
                        chars[c++] = (char) b;
                        // After an ASCII byte, the ASCII run that follows is copied in a tight
                        // loop.
                        while (i < limit)
                        {
                            final byte b2 = bytes[i];
                            if (b2 < 0) break;
                            i += 1;
                            chars[c++] = (char) b2;
                        }
                    }
                    else if (b < -32)
                    {
                        if (i < limit)
                        {
                            final byte b2 = bytes[i];
                            i += 1;
                            // This branch takes leads 0x80 to 0xDF; b < -62 rejects stray
                            // continuation bytes and the overlong leads 0xC0 and 0xC1, so C3 A9
                            // gives (0x03 << 6) | 0x29 = 0xE9.
                            if (b < -62 || Utf8Helper.isNotTrailingByte(b2)) throw MalformedInputException.create();
                            chars[c++] = (char) ((b & 0x1F) << 6 | b2 & 0x3F);
                        }
                        else
                            throw MalformedInputException.create();
                    }
                    else if (b < -16)
                    {
                        // Three-byte leads 0xE0 to 0xEF: lead 0xE0 needs a second byte of at least
                        // 0xA0, which excludes overlong forms, and lead 0xED needs one below 0xA0,
                        // which keeps out surrogate code points.
                        if (i < limit - 1)
                        {
                            final byte b2 = bytes[i];
                            // Reads position i + 1 and advances i once; with the next line, i
                            // moves past both trailing bytes.
                            final byte b3 = bytes[i++ + 1];
                            i += 1;
                            if (Utf8Helper.isNotTrailingByte(b2) || b == -32 && b2 < -96 || b == -19 && b2 >= -96 || Utf8Helper.isNotTrailingByte(b3))
                                throw MalformedInputException.create();
                            chars[c++] = (char) ((b & 0xF) << 12 | (b2 & 0x3F) << 6 | b3 & 0x3F);
                        }
                        else
                            throw MalformedInputException.create();
                    }
                    else if (i < limit - 2)
                    {
                        final byte b2 = bytes[i];
                        final byte b3 = bytes[i++ + 1];
                        final byte b4 = bytes[i++ + 1];
                        i += 1;
                        // The shifted sum is zero only for allowed second bytes: lead 0xF0 needs
                        // b2 >= 0x90, lead 0xF4 needs b2 < 0x90, and leads above 0xF4 always fail,
                        // so overlong forms and values above U+10FFFF are rejected.
                        if (Utf8Helper.isNotTrailingByte(b2) || b2 + 112 + (b << 28) >> 30 != 0 || Utf8Helper.isNotTrailingByte(b3) || Utf8Helper.isNotTrailingByte(b4)) throw MalformedInputException.create();
                        final int codePoint = (b & 7) << 18 | (b2 & 0x3F) << 12 | (b3 & 0x3F) << 6 | b4 & 0x3F;
                        // 0xD7C0 is 0xD800 minus (0x10000 >> 10), which folds in the subtraction
                        // of 0x10000; F0 9F 98 80 gives 0x1F600, then a high unit of 0xD7C0 + 0x7D
                        // = 0xD83D and a low unit of 0xDC00 + 0x200 = 0xDE00.
                        chars[c++] = (char) (0xD7C0 + (codePoint >>> 10));
                        chars[c++] = (char) (0xDC00 + (codePoint & 0x3FF));
                    }
                    else
                        throw MalformedInputException.create();
                }
    
                // Only the c chars that were filled form the result.
                return new String(chars, 0, c);
            default:
                // The charset decoder puts U+FFFD in place of bad input, so text containing U+FFFD
                // is accepted only when re-encoding gives back the exact input bytes; a real EF BF
                // BD passes, a substitution fails.
                final String result = new String(bytes, i, k, CharsetConstants.UTF_8);
                if (result.indexOf(0xfffd) < 0 || Arrays.equals(result.getBytes(CharsetConstants.UTF_8),
                                                               Arrays.copyOfRange(bytes, i, i + k))) return result;
                throw MalformedInputException.create();
        }
    }
    
    @Override
    public final int encode (final String val, final byte[] bytes, final int offset, final int length)
    {
        switch (mode)
        {
            case 0:
                // Returns the position after the last byte written, not a count (offset 5 with
                // "abc" returns 8); max is the exclusive write limit.
                final int len = val.length(), max = length + offset;
                int index = 0;
                // The ASCII fast path stops at the first non-ASCII char or when room runs out.
                while (index < len && index + offset < max)
                {
                    final char c = val.charAt(index);
                    if (c >= '\u0080') break;
                    bytes[index + offset] = (byte) c;
                    index += 1;
                }
    
                int e;
                // Reached when the whole string was ASCII and fitted.
                if (index == len)
                    e = offset + len;
                else
                {
                    e = offset + index;
                    for (; index < len; index += 1)
                    {
                        final char c = val.charAt(index);
                        if (c < '\u0080' && e < max)
                        {
                            bytes[e] = (byte) c;
                            e = e + 1;
                        }
                        else if (c < '\u0800' && e <= max - 2)
                        {
                            // Two bytes for U+0080 to U+07FF, so 0xE9 becomes C3 A9.
                            bytes[e] = (byte) (0xc0 | c >>> 6);
                            e += 1;
                            bytes[e] = (byte) (0x80 | c & 0x3f);
                            e += 1;
                        }
                        else if ((c < '\ud800' || '\udfff' < c) && e <= max - 3)
                        {
                            // Three bytes for the other BMP chars outside the surrogate range.
                            bytes[e] = (byte) (0xe0 | c >>> 12);
                            e += 1;
                            bytes[e] = (byte) (0x80 | c >>> 6 & 63);
                            e += 1;
                            bytes[e] = (byte) (0x80 | c & 63);
                            e += 1;
                        }
                        else if (e <= max - 4)
                        {
                            // A surrogate must be followed by a char that forms a valid pair,
                            // giving four bytes; an incomplete pair throws.
                            if (index + 1 != val.length())
                            {
                                ++index;
                                final char low = val.charAt(index);
                                if (Character.isSurrogatePair(c, low))
                                {
                                    final int codePoint = Character.toCodePoint(c, low);
                                    bytes[e] = (byte) (0xf0 | codePoint >>> 18);
                                    e += 1;
                                    bytes[e] = (byte) (0x80 | codePoint >>> 12 & 0x3f);
                                    e += 1;
                                    bytes[e] = (byte) (0x80 | codePoint >>> 6 & 0x3f);
                                    e += 1;
                                    bytes[e] = (byte) (0x80 | codePoint & 0x3f);
                                    e += 1;
                                    continue;
                                }
                            }
                            throw new UnpairedSurrogateException(index - 1, len);
                        }
                        else
                        {
                            // Out of room: a lone surrogate is reported as such, and any other
                            // char as a write past the limit.
                            if ('\ud800' <= c && c <= '\udfff' && (index + 1 == len || !Character.isSurrogatePair(c, val.charAt(index + 1))))
                                throw new UnpairedSurrogateException(index, len);
                            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + e);
                        }
                    }
                }
                return e;
            default:
                long i = offset;
                final long laoffset = i + length;
                final int a = val.length();
                // Every char takes at least one byte, so more chars than bytes cannot fit; that
                // case and a range past the end of the array throw before anything is written.
                if (a > length || bytes.length - length < offset)
                {
                    final char c = val.charAt(a - 1);
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + (offset + length));
                }
                int o = 0;
                while (o < a)
                {
                    final char c = val.charAt(o);
                    if (c >= '\u0080') break;
                    UnsafeByteWriter.putByte(bytes, i, (byte) c);
                    o += 1;
                    i += 1L;
                }
                if (o != a)
                {
                    for (; o < a; o += 1)
                    {
                        final char c = val.charAt(o);
                        if (c < '\u0080' && i < laoffset)
                        {
                            UnsafeByteWriter.putByte(bytes, i, (byte) c);
                            i += 1L;
                        }
                        else if (c < '\u0800' && i <= laoffset - 2L)
                        {
                            // 0xF << 6 is 0x3C0, whose low byte after the cast is 0xC0, the
                            // two-byte lead.
                            UnsafeByteWriter.putByte(bytes, i++, (byte) (0xF << 6 | c >>> 6));
                            UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & c));
                        }
                        else if ((c < '\ud800' || '\udfff' < c) && i <= laoffset - 3L)
                        {
                            // 0xF << 5 is 0x1E0, which truncates to the three-byte lead 0xE0.
                            UnsafeByteWriter.putByte(bytes, i++, (byte) (0xF << 5 | c >>> 12));
                            UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & c >>> 6));
                            UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & c));
                        }
                        else if (i <= laoffset - 4L)
                        {
                            // Setting o to b consumes the second char of the pair before the loop
                            // steps.
                            final int b = o + 1;
                            if (b != a)
                            {
                                final char d = val.charAt(b);
                                if (Character.isSurrogatePair(c, d))
                                {
                                    final int codePoint = Character.toCodePoint(c, d);
                                    UnsafeByteWriter.putByte(bytes, i++, (byte) (0xF0 | codePoint >>> 18));
                                    UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & codePoint >>> 12));
                                    UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & codePoint >>> 6));
                                    UnsafeByteWriter.putByte(bytes, i++, (byte) (0x80 | 0x3F & codePoint));
                                    o = b;
                                    continue;
                                }
                            }
                            else o -= 1;
                            throw new UnpairedSurrogateException(o, a);
                        }
                        else
                        {
                            if (('\ud800' <= c && c <= '\udfff') && (o + 1 == a || !Character.isSurrogatePair(
                                    c,
                                    val.charAt(o + 1)
                            ))) throw new UnpairedSurrogateException(o, a);
                            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + i);
                        }
                    }
                }
                // The long write position is narrowed back to int as the end position.
                return (int) i;
        }
    }
}
